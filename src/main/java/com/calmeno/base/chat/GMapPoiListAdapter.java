/*
 * Binds a list of GdPoiBean entries to RecyclerView rows through BaseRecyclerAdapter. Each row
 * shows the entry's title and address, and shows the check image only when the entry's isCheck
 * flag is set.
 */
package com.calmeno.base.chat;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calmeno.base.R;
import com.calmeno.base.entity.GdPoiBean;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.adapter.RecyclerViewHolder;

import java.util.List;

public class GMapPoiListAdapter extends BaseRecyclerAdapter{

	public GMapPoiListAdapter(List list, Activity activity) {
		super(list, activity);
	}

	@Override
	public int getItemLayoutId(int position) {
		return R.layout.module_recycle_item_poi_list;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public void bindData(RecyclerViewHolder holder, int position, Object item) {
		// Every item must be a GdPoiBean, or this cast throws ClassCastException.
		GdPoiBean poiItem = (GdPoiBean)item;
		TextView name_tv = holder.getTextView(R.id.name_tv);
		TextView address_tv = holder.getTextView(R.id.address_tv);
		// GONE, not INVISIBLE, so an unchecked row reserves no space for the image.
		holder.getView(R.id.is_check_img).setVisibility(poiItem.isCheck ? View.VISIBLE : View.GONE);
		name_tv.setText(poiItem.title);
		address_tv.setText(poiItem.address);
	}

}
