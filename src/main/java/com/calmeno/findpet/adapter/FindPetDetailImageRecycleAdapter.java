/*
 * Grid cells for a comment's images. Each string is loaded through ImageLoader into the image view
 * of module_item_image. Taps are handled by the item-click listener that
 * FindPetDetailForCommentAdapter.showImages registers on this adapter, not by the methods declared
 * here.
 */
package com.calmeno.findpet.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.findpet.R;

import java.util.List;

public class FindPetDetailImageRecycleAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public FindPetDetailImageRecycleAdapter(@Nullable List<String> data) {
        super(R.layout.module_item_image, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is passed to ImageLoader exactly as stored. For comment images these are the
        // raw paths, without IMAGE_BASE_URL.
        ImageLoader.getInstance().loadImage(mContext, item, (ImageView) helper.getView(R.id.image));
    }


    @Override
    public void onChildClick(View childView, int childPosition) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
