/*
 * Lists PoiBean entries with one fixed row layout, reporting taps on the name and address views as
 * child clicks.
 */
package com.calmeno.base.adapter;

import android.app.Activity;

import com.calmeno.base.R;
import com.calmeno.base.entity.PoiBean;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.adapter.RecyclerViewHolder;

import java.util.List;

public class PoiListAdapter extends BaseRecyclerAdapter<PoiBean> {

    public PoiListAdapter(List list, Activity activity) {
        super(list, activity);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.module_recycle_item_poi_list;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, PoiBean item) {
        holder.addOnClickListener(R.id.name_tv);
        holder.addOnClickListener(R.id.address_tv);
        holder.setVisible(R.id.is_check_img);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
}
