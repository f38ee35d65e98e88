/*
 * Binds TrialReportBean items to a report card: an image, a satisfaction score suffixed with "分",
 * a title, an author avatar and a username. The item layout id comes from the caller.
 */
package com.calmeno.trial.adapter;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.TrialReportBean;
import com.calmeno.trial.R;

import java.util.List;

/**
 * 试用报告
 **/
public class TrialDetailReportAdapter extends BaseQuickAdapter<TrialReportBean, BaseQuickViewHolder> {

    AppCompatActivity activity;

    /**
     * The layout resource is passed in, so the caller decides which report card design is used.
     */
    public TrialDetailReportAdapter(List<TrialReportBean> list, int itemId, AppCompatActivity activity) {
        super(itemId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder holder, final TrialReportBean bean) {
        holder.loadImage(R.id.iv_image, mContext, bean.getImage());
        // The score is concatenated, so a null satisfaction shows as "null分".
        holder.setText(R.id.tv_piont, bean.getSatisfaction() + "分");
        // Appending "" makes the title text "null" when getTitle returns null.
        holder.setText(R.id.tv_title, bean.getTitle() + "");
        holder.loadImage(R.id.iv_header, mContext, bean.getThumb());
        holder.setText(R.id.tv_username, bean.getUsername());
    }
}
