/*
 * Renders recommended TrialGoodsBean items as cards: image, title, applicant count, number of
 * units and a status badge, with ll_item_root registered for child-click callbacks. The badge
 * label and colors come only from the state code through applyStatus; is_die is not consulted, so
 * a stopped flag does not override the state here.
 */
package com.calmeno.trial.adapter;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.TrialGoodsBean;
import com.calmeno.trial.R;

import java.util.List;

/**
 * 试用商品
 **/
public class TrialHomeRecommendAdapter extends BaseQuickAdapter<TrialGoodsBean, BaseQuickViewHolder> {

    public TrialHomeRecommendAdapter(List<TrialGoodsBean> list) {
        super(R.layout.module_rec_recomment_try_item, list);
    }

    /**
     * Handles state codes "0" to "6". Any unknown code returns an empty label and clears the status
     * background. A null code throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private String applyStatus(String status, LinearLayout ll_status, TextView tvStatusName) {
        // An unknown code leaves this empty, which blanks the badge label.
        String timeStr = "";
        // Because this is a String switch, a null state throws NullPointerException here.
        switch (status) {
            case "0":
                timeStr = "未开始";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_orange));
                break;
            case "1":
                timeStr = "进行中";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status3));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_white));
                break;
            case "2":
                timeStr = "待公布";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status3));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_white));
                break;
            case "3":
                timeStr = "公布中";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status3));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_white));
                break;
            case "4":
                timeStr = "体验中";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status3));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_white));
                break;
            case "5":
                timeStr = "已结束";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_important));
                break;
            case "6":
                timeStr = "已中止";
                ll_status.setBackground(mContext.getDrawable(R.drawable.bg_trial_status2));
                tvStatusName.setTextColor(mContext.getColor(R.color.color_important));
                break;
            default:
                // The text color is not reset, so it keeps whatever an earlier bind of this view
                // set.
                ll_status.setBackground(null);
                break;
        }

        return timeStr;
    }

    /**
     * Requires API 23 because applyStatus uses Context.getDrawable and getColor(int).
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(@NonNull BaseQuickViewHolder holder, TrialGoodsBean bean) {
        LinearLayout ll_status = (LinearLayout) holder.getView(R.id.ll_status);
        TextView tvStatusName = (TextView) holder.getView(R.id.tv_status_name);
        // Registers the root for the adapter's child-click callback rather than setting a listener
        // directly.
        holder.addOnClickListener(R.id.ll_item_root);
        holder.loadImage(R.id.iv_image, mContext, bean.getImage());
        holder.setText(R.id.tv_title, bean.getTitle());
        // Null counts and numbers appear as the text "null" within the sentences.
        holder.setText(R.id.tv_count, "已有" + bean.getCount() + "人申请");
        holder.setText(R.id.tv_number, "共" + bean.getNumber() + "份");

        // applyStatus colors the badge as a side effect and returns the label set here.
        holder.setText(R.id.tv_status_name, applyStatus(bean.getState(), ll_status, tvStatusName));
    }
}
