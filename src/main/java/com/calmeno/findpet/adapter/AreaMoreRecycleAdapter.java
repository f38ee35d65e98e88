/*
 * Binds MoreCityBean entries to rows of the module_item_pop_area_more layout. Each row shows the
 * entry's cityname, and its isselected flag is copied onto the selected state of the name text and
 * its container, so the chosen city is highlighted.
 */
package com.calmeno.findpet.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.entity.MoreCityBean;
import com.calmeno.findpet.R;

import java.util.List;

public class AreaMoreRecycleAdapter extends BaseQuickAdapter<MoreCityBean, BaseViewHolder> {
    /**
     * These fields are reassigned on each convert call, so after binding they refer only to the
     * last row that was bound.
     */
    TextView nameView;
    LinearLayout nameLayout;
    private Activity activity;

    public AreaMoreRecycleAdapter(@Nullable List<MoreCityBean> data, Activity activity) {
        super(R.layout.module_item_pop_area_more, data);
        this.activity = activity;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MoreCityBean item) {
        nameView = helper.getView(R.id.tv_name);
        nameLayout = helper.getView(R.id.ll_name);
        nameView.setText(item.cityname);

        // Selection is written in both branches so a reused holder never keeps the highlight of a
        // previously bound city.
        if (item.isselected) {
            nameView.setSelected(true);
            nameLayout.setSelected(true);
        } else {
            nameView.setSelected(false);
            nameLayout.setSelected(false);

        }

    }
}
