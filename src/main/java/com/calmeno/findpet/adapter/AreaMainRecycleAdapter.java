/*
 * Binds MainCityBean entries to rows of the module_item_pop_area_main layout. Each row shows the
 * entry's name, and the entry's isselected flag is copied onto the selected state of both the name
 * text and its container, so a state-based background can highlight the chosen area.
 */
package com.calmeno.findpet.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.entity.MainCityBean;
import com.calmeno.findpet.R;

import java.util.List;

public class AreaMainRecycleAdapter extends BaseQuickAdapter<MainCityBean, BaseViewHolder> {
    /**
     * nameView and nameLayout are overwritten on every bind, so they only ever hold the views of
     * the most recently bound row.
     */
    TextView nameView;
    LinearLayout nameLayout;
    private Activity activity;

    public AreaMainRecycleAdapter(@Nullable List<MainCityBean> data, Activity activity) {
        super(R.layout.module_item_pop_area_main, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainCityBean item) {
        nameView = helper.getView(R.id.tv_name);
        nameLayout = helper.getView(R.id.ll_name);
        nameView.setText(item.name);

        // Both branches set the state explicitly because a recycled holder would otherwise keep
        // the selected state of the row it showed before.
        if (item.isselected) {
            nameView.setSelected(true);
            nameLayout.setSelected(true);
        } else {
            nameView.setSelected(false);
            nameLayout.setSelected(false);

        }

    }
}
