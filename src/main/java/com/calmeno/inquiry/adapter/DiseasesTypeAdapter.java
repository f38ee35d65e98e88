/*
 * Binds disease-encyclopedia entries of three view types, with BaseMultiItemQuickAdapter choosing
 * a layout from each bean's item type. Every row sets a title, falling back to "无". Type 1 adds
 * detail text and an optional image loaded from ApiConfig.baseUrl plus a relative path. Type 2
 * fills a nested three-column image grid whose taps open a full-screen preview.
 */
package com.calmeno.inquiry.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.GlideOptions;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.DiseasesEncyResultTypeBean;
import com.calmeno.inquiry.R;

import java.util.List;

public class DiseasesTypeAdapter extends BaseMultiItemQuickAdapter<DiseasesEncyResultTypeBean, BaseViewHolder> {
    public DiseasesTypeAdapter(@Nullable List<DiseasesEncyResultTypeBean> data) {
        super(data);
        // Types 1 and 3 share one layout, but convert fills only the title for type 3 because its
        // switch has no case for it.
        addItemType(1, R.layout.module_diseases_encyclopedia_item_type1);
        addItemType(2, R.layout.module_diseases_encyclopedia_item_type2);
        addItemType(3, R.layout.module_diseases_encyclopedia_item_type1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DiseasesEncyResultTypeBean item) {
        ((TextView)holder.getView(R.id.tv_title)).setText(StringUtils.isEmpty(item.getTitle())?"无":item.getTitle()+"");
        switch (holder.getItemViewType()) {
            case 1:
                ((TextView)holder.getView(R.id.tv_detail)).setText(StringUtils.isEmpty(item.getContent())?"无":item.getContent()+"");
                if (!StringUtils.isEmpty(item.getShow_image())) {
                    Glide.with(mContext)
                            .load(new StringBuilder().append(ApiConfig.baseUrl).append(item.getShow_image()).toString())
                            .apply(GlideOptions.getInstance()
                                    .getOptions(5))
                            .error(R.mipmap.icon_error)
                            .placeholder(R.mipmap.icon_moren)
                            .into((ImageView) holder.getView(R.id.iv_image));
                    // Visibility is set in both branches because holders are recycled; a row
                    // without an image would otherwise keep a previous row's visible ImageView.
                    holder.getView(R.id.iv_image).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_image).setVisibility(View.GONE);
                }
                break;
            case 2:
                setupImageList((RecyclerView)holder.getView(R.id.recyclerview), item.getContent_images());
                break;
        }
    }

    public void setupImageList(RecyclerView recyclerView,List<String> images) {
        // A new FindPetImageRecycleAdapter and layout manager are created on every bind, replacing
        // whatever the recycled grid held before.
        BaseQuickAdapter imageRecycleAdapter = new FindPetImageRecycleAdapter(images);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerView.setAdapter(imageRecycleAdapter);
        imageRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position becomes the viewer's start index over the same URL list, so
                // tapping the third thumbnail (position 2) opens the preview on images.get(2).
                ImagePreviewHelper.showImagePreview(mContext, ImagePreview.LoadStrategy.NetworkAuto, position, false)
                        .setImageList(images)
                        .start();

            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);

    }
}
