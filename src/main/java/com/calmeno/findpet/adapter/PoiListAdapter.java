/*
 * Binds a list of PoiBean items into RecyclerView rows through the shared BaseRecyclerAdapter,
 * which asks this class for the row layout and hands each item to convert as a plain Object.
 */
package com.calmeno.findpet.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.calmeno.base.entity.PoiBean;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.adapter.RecyclerViewHolder;
import com.calmeno.findpet.R;

import java.util.List;

public class PoiListAdapter extends BaseRecyclerAdapter {


    public PoiListAdapter(List<PoiBean> poiList,
                          Activity activity) {
        super(poiList, activity);
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.module_recycle_item_poi_list;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, Object item) {
        PoiBean poiBean = (PoiBean)item;
        TextView nameTv = holder.getTextView(R.id.name_tv);
        TextView addressTv = holder.getTextView(R.id.address_tv);
        ImageView isCheckImg = holder.getImageView(R.id.is_check_img);
    }

    /**
     * Uses the adapter position as the item id, so an item's id changes whenever rows before it
     * are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

}
