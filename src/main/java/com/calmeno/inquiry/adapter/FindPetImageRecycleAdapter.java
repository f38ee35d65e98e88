/*
 * Displays a list of image URL strings, one Glide-loaded ImageView per row; DiseasesTypeAdapter
 * uses it for its three-column image grids.
 */
package com.calmeno.inquiry.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.inquiry.R;

import java.util.List;

public class FindPetImageRecycleAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener,BaseQuickAdapter.OnItemClickListener{

    public FindPetImageRecycleAdapter(@Nullable List<String> data) {
        super(R.layout.module_item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Log.d("item",item+"  ");
        // Each string goes to Glide unchanged, with no base URL added, and one default drawable
        // serves as both placeholder and error image.
        Glide.with(mContext)
                .load(item)
                .error(R.mipmap.icon_moren2)
                .placeholder(R.mipmap.icon_moren2)
                .into((ImageView) helper.getView(R.id.image));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onChildClick(View view, int position) {

    }
}
