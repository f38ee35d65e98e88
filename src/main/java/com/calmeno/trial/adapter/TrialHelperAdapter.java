package com.calmeno.trial.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.TrialHelperDataBean;
import com.calmeno.trial.R;

import java.util.List;

/**
 * Shows only an avatar, loaded from each TrialHelperDataBean's thumb into
 * item_trial_helper_layout.
 */
public class TrialHelperAdapter extends BaseQuickAdapter<TrialHelperDataBean, BaseQuickViewHolder> {

    public TrialHelperAdapter(@Nullable List<TrialHelperDataBean> data) {
        super(R.layout.item_trial_helper_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder holder, TrialHelperDataBean bean) {
        // No other field of the bean is bound; this row is only an image.
        holder.loadImage(R.id.iv_head, mContext, bean.getThumb());
    }
}
