/*
 * Shows recommended articles as rows with a cover image loaded from getRecommend_image() and a
 * title.
 */
package com.calmeno.inquiry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ArcticleResultBean;
import com.calmeno.inquiry.R;

import java.util.List;

public class RecommentListAdapter extends BaseQuickAdapter<ArcticleResultBean, BaseViewHolder> {
    public RecommentListAdapter(@Nullable List<ArcticleResultBean> data) {
        super(R.layout.item_inquity_article_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArcticleResultBean item) {
        ImageView iv = (ImageView) helper.getView(R.id.iv);
        // The image URL is passed to ImageLoader as it comes from the bean.
        ImageLoader.getInstance().loadImage(mContext, item.getRecommend_image(), iv);
        TextView tv_titile = (TextView) helper.getView(R.id.tv_title);
        // An empty title becomes "" so a recycled row never keeps an earlier article's title.
        tv_titile.setText(StringUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Only delegates to BaseQuickAdapter, which in turn calls convert for each data row.
        super.onBindViewHolder(holder, position);
    }
}
