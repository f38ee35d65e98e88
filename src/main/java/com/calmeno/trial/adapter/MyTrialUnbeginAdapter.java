/*
 * Binds not-yet-started trial records to the same item layout as MyTrialAdapter, with simpler
 * rules. The header comes from the product's termination flag or the state code. The constructor's
 * status string, "0" to "3", then picks which bottom elements and buttons appear, the same for
 * every row. Only the cancel-remind button is registered for child clicks.
 */
package com.calmeno.trial.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MyTrialUnbeginBean;
import com.calmeno.trial.R;

import java.util.List;

public class MyTrialUnbeginAdapter extends BaseQuickAdapter<MyTrialUnbeginBean, BaseQuickViewHolder> {
    /**
     * Display mode for every row. It is switched on in convert, so it must not be null.
     */
    private String status;

    /**
     * Inflates item_mytrial_layout for every row and keeps the display mode for convert.
     */
    public MyTrialUnbeginAdapter(@Nullable List<MyTrialUnbeginBean> data,String status) {
        super(R.layout.item_mytrial_layout, data);
        this.status=status;
    }

    /**
     * 状态码转状态文字
     */
    private String stateToText(String txt) {
        // Codes "0" to "6" become labels, and any other code gives an empty string. A null code
        // throws NullPointerException.
        String res = "";
        switch (txt) {
            case "0":
                res = "未开始";
                break;
            case "1":
                res = "进行中";
                break;
            case "2":
                res = "待公布";
                break;
            case "3":
                res = "公布中";
                break;
            case "4":
                res = "体验中";
                break;
            case "5":
                res = "已结束";
                break;
            case "6":
                res = "已中止";
                break;

        }
        return res;
    }

    /**
     * 隐藏所有流程按钮
     */
    private void hideAllButtons(@NonNull BaseQuickViewHolder helper) {
        // Collapses the six flow buttons. Passing false to setGone sets a view to GONE.
        helper.setGone(R.id.tv_confirm, false);
        helper.setGone(R.id.tv_logistics, false);
        helper.setGone(R.id.tv_report, false);
        helper.setGone(R.id.tv_name_list, false);
        helper.setGone(R.id.tv_wirte_report, false);
        helper.setGone(R.id.tv_cancel_remind, false);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, MyTrialUnbeginBean item) {
        TextView tv_line2 = helper.getView(R.id.tv_line);//第二条分隔线
        // Only the cancel-remind view reports child clicks for this adapter.
        helper.addOnClickListener(R.id.tv_cancel_remind);

        //基础信息
        helper.loadImage(R.id.iv_image, mContext, item.getProduct().getImage());//商品图片
        helper.setText(R.id.tv_title, item.getProduct().getTitle());//商品标题
        helper.setText(R.id.tv_provider, "本次试用由" + item.getProduct().getProvider() + "提供");//提供商家
        helper.setText(R.id.tv_number, item.getProduct().getNumber());//商品编号
        LinearLayout ll_text = helper.getView(R.id.ll_text_explain);//未过审

        // The explanation block and the second divider are collapsed on every row, whatever the
        // mode.
        ll_text.setVisibility(View.GONE);
        tv_line2.setVisibility(View.GONE);
        String count = item.getProduct().getNumber();
        // An empty value is replaced with "", which keeps "null" out of the count text.
        if (StringUtils.isEmpty(count)) count = "";
        helper.setText(R.id.tv_count, "已有" + count + "人申请");//申请人数

        //1.设置顶部的状态(主要看试用是否中止)
        String Status = item.getProduct().getIs_die();
        // Only the header text changes here. The background and text colour are left as the layout
        // provides them.
        if ("1".equals(Status)) {//试用是否中止
            helper.setText(R.id.tv_status_name, "已中止");
        } else {
            helper.setText(R.id.tv_status_name, stateToText(item.getState()));//试用状态
        }

        //2.根据试用状态设置顶栏和按钮栏
        int status = -1;
        // An unknown mode leaves -1, so no case of the switch below runs.
        switch (this.status) {
            case "0":
                status = 0;
                break;
            case "1":
                status = 1;
                break;
            case "2":
                status = 2;
                break;
            case "3":
                status = 3;
                break;
        }
        switch (status) {
            case 0:
                // Mode 0 hides the bottom line and order info. The buttons are not touched in this
                // mode.
                helper.setGone(R.id.bottom_line, false);
                helper.setGone(R.id.ll_bottom_status, false);
                break;
            case 1:
                // Mode 1 shows the bottom line and order info, with only the logistics and
                // write-report buttons.
                helper.setGone(R.id.bottom_line, true);
                helper.setGone(R.id.ll_bottom_status, true);
                helper.setGone(R.id.tv_confirm, false);//确认收货
                helper.setGone(R.id.tv_logistics, true);//查看物流
                helper.setGone(R.id.tv_report, false);//查看报告
                helper.setGone(R.id.tv_name_list, false);//查看名单
                helper.setGone(R.id.tv_wirte_report, true);
                helper.setGone(R.id.tv_cancel_remind, false);
                break;
            case 2:
                // Mode 2 shows only the name-list button.
                helper.setGone(R.id.tv_confirm, false);
                helper.setGone(R.id.tv_logistics, false);
                helper.setGone(R.id.tv_report, false);
                helper.setGone(R.id.tv_name_list, true);//查看名单
                helper.setGone(R.id.tv_wirte_report, false);
                helper.setGone(R.id.tv_cancel_remind, false);
                break;
            case 3:
                // Mode 3 shows only cancel-remind and overwrites the count text set earlier with a
                // fixed zero.
                helper.setGone(R.id.tv_confirm, false);
                helper.setGone(R.id.tv_logistics, false);
                helper.setGone(R.id.tv_report, false);
                helper.setGone(R.id.tv_name_list, false);//查看名单
                helper.setGone(R.id.tv_wirte_report, false);
                helper.setGone(R.id.tv_cancel_remind, true);

                helper.setText(R.id.tv_count, "已有0人申请");//申请人数
                break;
        }
    }
}
