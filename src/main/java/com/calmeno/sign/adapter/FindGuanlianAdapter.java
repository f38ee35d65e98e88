/*
 * Shows a list of RepeatBean rows in the activity_zhanghao_guanlian_item layout. Each row gets the
 * same bundled image in its round head view, plus the item's username, integral and phone as text.
 * The two click-listener methods have empty bodies, and the onBindViewHolder override only calls
 * the base class.
 */
package com.calmeno.sign.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.entity.RepeatBean;
import com.calmeno.sign.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FindGuanlianAdapter extends BaseQuickAdapter<RepeatBean, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public FindGuanlianAdapter(@Nullable List<RepeatBean> data) {
        super(R.layout.activity_zhanghao_guanlian_item, data);
    }

    @Override
    public void onItemChildClick(View v, int pos) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
    }

    @Override
    protected void convert(BaseViewHolder helper, RepeatBean item) {

        CircleImageView view=helper.getView(R.id.iv_head);
        // Loads a bundled mipmap resource rather than anything from the item, so every row shows
        // one image.
        Glide.with(mContext)
                .load(R.mipmap.icon_error)
                .into(view);


        helper.setText(R.id.tv_name, item.getUsername());
        // Appending an empty string turns the integral into a String before it is set as text.
        helper.setText(R.id.tv_jifen, item.getIntegral() + "");
        helper.setText(R.id.tv_phone, item.getPhone());
    }



    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

}
