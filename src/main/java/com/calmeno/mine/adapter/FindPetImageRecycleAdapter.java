/*
 * Shows a list of image strings, passing each one to Glide as given, whether it is a full URL or a
 * local path. The same default drawable appears while loading and when the load fails.
 */
package com.calmeno.mine.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.mine.R;

import java.util.List;

public class FindPetImageRecycleAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {
    public FindPetImageRecycleAdapter(@Nullable List<String> data) {
        super(R.layout.module_item_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        Log.d("item",item+"  ");
        // The string goes to Glide unchanged, with no base URL added. icon_moren2 is used as both
        // placeholder and error image.
        Glide.with(mContext).load(item).error(R.mipmap.icon_moren2).placeholder(R.mipmap.icon_moren2).into((ImageView) helper.getView(R.id.image));

    }

    @Override
    public void onItemChildClick(View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
