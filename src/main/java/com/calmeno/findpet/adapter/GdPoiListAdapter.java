/*
 * Lists GdPoiBean entries with their title and address, using the project's BaseRecyclerAdapter
 * and a single row layout. A check icon is visible only for entries whose isCheck flag is set.
 */
package com.calmeno.findpet.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calmeno.base.entity.GdPoiBean;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.adapter.RecyclerViewHolder;
import com.calmeno.findpet.R;

import java.util.List;

public class GdPoiListAdapter extends BaseRecyclerAdapter {
    public GdPoiListAdapter(List list, Activity activity) {
        super(list, activity);
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, Object item) {
        // Every item must be a GdPoiBean, or this cast throws ClassCastException.
        GdPoiBean bean = (GdPoiBean) item;
        TextView name = holder.getTextView(R.id.name_tv);
        TextView address = holder.getTextView(R.id.address_tv);
        // GONE rather than INVISIBLE, so an unchecked row takes no space for the icon.
        holder.getView(R.id.is_check_img).setVisibility(bean.isCheck == true ? View.VISIBLE : View.GONE);
        name.setText(bean.title);
        address.setText(bean.address);
    }

    @Override
    public int getLayoutId(int position) {
        return R.layout.module_recycle_item_poi_list;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items are inserted or
        // removed before it.
        return position;
    }
}
