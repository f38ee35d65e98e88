/*
 * Shows article categories as grid cells, each with the category name and an icon loaded through
 * ImageLoader.
 */
package com.calmeno.inquiry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.common.entity.ArticleCategoryResultBean;
import com.calmeno.inquiry.R;

import java.util.List;

public class InquityBannerAdapter extends BaseQuickAdapter<ArticleCategoryResultBean, BaseViewHolder> {

    public InquityBannerAdapter(List data) {
        super(R.layout.module_inquity_grid_item, data);
    }

    @Override
    public long getItemId(int id) {
        // The position serves as the stable id, so ids follow list order rather than category
        // identity.
        return id;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ArticleCategoryResultBean item) {
        TextView tv_text = helper.getView(R.id.tv_name);
        tv_text.setText(item.getName());
        ImageView iv_icon= helper.getView(R.id.iv_image);
        ImageLoader.getInstance().loadImage(mContext, item.getIcon(), iv_icon);
    }


}
