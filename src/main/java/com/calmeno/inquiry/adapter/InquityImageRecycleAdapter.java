/*
 * Binds grid cells for a list of media beans: each cell loads its thumbnail from
 * ApiConfig.IMAGE_URL plus the bean's thumb path, and shows a video icon unless the type is "0".
 */
package com.calmeno.inquiry.adapter;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.inquiry.R;

import java.util.List;

public class InquityImageRecycleAdapter extends BaseQuickAdapter<InquityDetailResultBean.ImagesBean, BaseViewHolder>
        implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public InquityImageRecycleAdapter(@Nullable List<InquityDetailResultBean.ImagesBean> data) {
        super(R.layout.module_item_inquity_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquityDetailResultBean.ImagesBean item) {
        Log.d("item", item + "  ");
        // equals is called on the returned type, so a bean with a null type throws here; every
        // type other than "0" shows the video icon.
        if (item.getType().equals("0")) {
            helper.getView(R.id.iv_video).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
        }
        // icon_moren2 fills the cell while loading and again when the load fails, so a missing
        // thumb never leaves the cell blank.
        Glide.with(mContext)
                .load(ApiConfig.IMAGE_URL + item.getThumb())
                .error(R.mipmap.icon_moren2)
                .placeholder(R.mipmap.icon_moren2)
                .into((ImageView) helper.getView(R.id.image));
    }

    @Override
    public void onChildClick(View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
