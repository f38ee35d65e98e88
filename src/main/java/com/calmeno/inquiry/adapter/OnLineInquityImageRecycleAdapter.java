/*
 * Shows a grid of inquiry images from ImagesBean entries. Each tile shows a video badge unless
 * type is "0", and loads the URL under IMAGE_BASE_URL with a default mipmap as placeholder and
 * error image. Both listener methods are empty, so taps do nothing through them.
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

public class OnLineInquityImageRecycleAdapter extends BaseQuickAdapter <InquityDetailResultBean.ImagesBean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener , BaseQuickAdapter.OnItemClickListener {

    public OnLineInquityImageRecycleAdapter(@Nullable List<InquityDetailResultBean.ImagesBean> data) {
        // Every entry uses this layout, which must contain iv_video and image.
        super(R.layout.module_item_inquity_image, data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    }

    @Override
    protected void convert(BaseViewHolder helper, InquityDetailResultBean.ImagesBean item) {
        Log.d("OnLineInquityImage",item.getUrl()+"  "+item.getVideo());

        // Type is compared as a string and must not be null. For example, "0" hides the badge,
        // while "1" or any other value shows it.
        if (item.getType().equals("0")){
            helper.getView(R.id.iv_video).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.iv_video).setVisibility(View.VISIBLE);
        }


        // The same mipmap covers both loading and failure, so a tile never stays blank while its
        // URL loads or after it fails.
        Glide.with(mContext).load(ApiConfig.IMAGE_BASE_URL + item.getUrl())
                .error(R.mipmap.icon_moren2)
                .placeholder(R.mipmap.icon_moren2)
                .into((ImageView) helper.getView(R.id.image));
    }

    @Override
    public void onChildClick(View view, int position) {
    }
}
