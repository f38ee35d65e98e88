package com.calmeno.common.adapter;

import android.app.Activity;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.R;
import com.calmeno.common.entity.SortBean;

import java.util.List;

/**
 * Single-choice sort list of the inquiry filter; the selected item is shown in orange.
 */
public class InquityFiltSortRecycleAdapter extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    public InquityFiltSortRecycleAdapter(@Nullable List<SortBean> data, Activity activity) {
        super(R.layout.module_item_pop_area_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        TextView titleView = helper.getView(R.id.tv_name);
        titleView.setText(item.getName());
        titleView.setTextColor(ContextCompat.getColor(mContext, item.isIsselect() ? R.color.color_orange : R.color.color_important));
    }
}
