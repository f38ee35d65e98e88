/*
 * Shows one row per ChildBeanX: its name followed by a full-width colon, then a FlowLayout holding
 * one chip per nested ChildBean name. convert looks up both views and rebuilds the chips on every
 * bind, so recycled rows always match their item. Chips are inflated from a fixed label layout
 * with fixed size and margins set in code.
 */
package com.calmeno.inquiry.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.widget.FlowLayout;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.inquiry.R;
import com.scwang.wave.Util;

import java.util.List;

public class InquityMyDetailLabelsAdapter extends BaseQuickAdapter<InquityDetailResultBean.CatesBean.ChildBeanX , BaseViewHolder> {
    public InquityMyDetailLabelsAdapter(@Nullable List<InquityDetailResultBean.CatesBean.ChildBeanX> data) {
        // Every row uses the same item layout, which must contain tv_name and labels.
        super(R.layout.module_inquity_request_disease_digestion_item3, data);
    }

    /**
     * Clears before adding so rebinding a recycled row does not stack a second set of chips.
     */
    private void refreshLabels(FlowLayout flowLayout, List<InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean> list) {
        flowLayout.removeAllViews();
        this.addLabels(flowLayout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquityDetailResultBean.CatesBean.ChildBeanX item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName() + "：");
        // With no children the flow layout is cleared, so a recycled row drops stale labels.
        FlowLayout flowLayout = helper.getView(R.id.labels);
        if (item.getChild() != null){
            refreshLabels(flowLayout, item.getChild());
        } else {
            flowLayout.removeAllViews();
        }
    }


    /**
     * Adds one chip per entry in order; labels must not be null. Each chip is inflated with a null
     * parent, so its LayoutParams are built here rather than taken from the XML.
     */
    public void addLabels(FlowLayout flowLayout, final List<InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean> labels) {

        for (int i = 0; i < labels.size(); i++) {
            LinearLayout layoutItem = (LinearLayout) LayoutInflater.from(mContext).inflate(
                    R.layout.module_inquity_label3, null);
            TextView tv = layoutItem.findViewById(R.id.tv_type);
            tv.setText(labels.get(i).getName());

            // Each label is 24 high with an 8 right and bottom gap, in the units Util.dp2px returns.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(24));
            layoutItem.setOrientation(LinearLayout.VERTICAL);
            layoutItem.setGravity(Gravity.CENTER);
            lp.setMargins(0, 0, Util.dp2px(8), Util.dp2px(8));// 4个参数按顺序分别是左上右下
            layoutItem.setLayoutParams(lp);
            flowLayout.addView(layoutItem);// 把适配好的View放到流式布局中
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
    }
}
