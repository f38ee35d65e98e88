/*
 * Renders each TrialAcquireBean as a row in item_acquire_layout: an avatar, a name, a count and an
 * input time. Empty names and counts are replaced by display defaults.
 */
package com.calmeno.trial.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.TrialAcquireBean;
import com.calmeno.trial.R;

import java.util.List;

/**
 * 试用列表adapter
 **/
public class TrialAcquireAdapter extends BaseQuickAdapter<TrialAcquireBean, BaseQuickViewHolder> {

    public TrialAcquireAdapter(@Nullable List<TrialAcquireBean> data) {
        super(R.layout.item_acquire_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder holder, TrialAcquireBean bean) {
        holder.loadImage(R.id.iv_head, mContext, bean.getThumb());
        // An empty or missing username shows as an empty string rather than the text "null".
        holder.setText(R.id.tv_name, StringUtils.isEmpty(bean.getUsername()) ? "" : bean.getUsername());
        // An empty fraction shows as "0".
        holder.setText(R.id.tv_count, StringUtils.isEmpty(bean.getFraction()) ? "0" : bean.getFraction());
        // Concatenation turns the input time into text; a null value shows as "null".
        holder.setText(R.id.tv_time, bean.getInputtime() + "");
    }

}
