/*
 * Grid cells for list-item images. Each string is loaded as a URL with Glide, and icon_moren2 is
 * shown while loading and on failure. FindPetRecycleAdapter.showImages supplies URLs that already
 * carry IMAGE_BASE_URL and registers the click handling.
 */
package com.calmeno.findpet.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.findpet.R;

import java.util.List;

public class FindPetImageRecycleAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public FindPetImageRecycleAdapter(@Nullable List<String> data) {
        super(R.layout.module_item_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Logs every bound image URL.
        Log.d("item", item + "  ");
        Glide.with(mContext).load(item).error(R.mipmap.icon_moren2)
                .placeholder(R.mipmap.icon_moren2)
                .into((ImageView) helper.getView(R.id.image));

    }

    @Override
    public void onChildClick(View childView, int childPosition) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
