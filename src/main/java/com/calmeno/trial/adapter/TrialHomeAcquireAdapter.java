package com.calmeno.trial.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.TrialAcquireBean;
import com.calmeno.trial.R;

import java.util.List;

/**
 * Shows each TrialAcquireBean as an avatar alone, reusing item_trial_helper_layout.
 */
public class TrialHomeAcquireAdapter extends BaseQuickAdapter<TrialAcquireBean, BaseQuickViewHolder> {

    public TrialHomeAcquireAdapter(@Nullable List<TrialAcquireBean> data) {
        super(R.layout.item_trial_helper_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder holder, TrialAcquireBean bean) {
        // Only the thumb is bound here; name, count and time are not shown in this layout.
        holder.loadImage(R.id.iv_head, mContext, bean.getThumb());
    }
}
