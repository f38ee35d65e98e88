/*
 * Binds each encyclopedia entry to one row: a formatted time, the title and a thumbnail loaded
 * with Glide from a path relative to ApiConfig.IMAGE_BASE_URL.
 */
package com.calmeno.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.utils.GlideOptions;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.BaikeBean;
import com.calmeno.mine.R;

import java.util.List;

public class BaikeAdapter extends BaseQuickAdapter<BaikeBean, BaseViewHolder> {

    public BaikeAdapter(@Nullable List<BaikeBean> data) {
        super(R.layout.item_baike_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BaikeBean item) {
        // getInputtime() must hold a numeric timestamp string, because Long.parseLong throws
        // NumberFormatException on a null or non-numeric value.
        helper.setText(R.id.tv_time, TimeFormatter.formatTime(Long.parseLong(item.getInputtime())));
        helper.setText(R.id.tv_title, item.getTitle());

        // The stored image is a relative path, so the URL is IMAGE_BASE_URL followed by it. The
        // placeholder shows while loading and icon_error replaces it if the load fails.
        Glide
                .with(mContext)
                .load(ApiConfig.IMAGE_BASE_URL + item.getImage())
                .apply(GlideOptions.getInstance().getOptions(10))
                .error(R.mipmap.icon_error)
                .placeholder(R.mipmap.icon_moren)
                .into((ImageView) helper.getView(R.id.iv_image));
    }
}
