/*
 * Lays out a row of overlapping item views by giving every item except the last a negative right
 * margin. convert binds no data, so each item shows only what its layout contains.
 */
package com.calmeno.inquiry.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.inquiry.R;

import java.util.List;

//环绕效果
public class ImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseRecyclerAdapter.ChildClickListener,BaseQuickAdapter.OnItemClickListener{

    public ImageListAdapter(@Nullable List<String> data) {
        super(R.layout.module_circle_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder helper, int position) {
        super.onBindViewHolder(helper, position);
        //环绕效果
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((LinearLayout) helper.getView(R.id.reward_layout)).getLayoutParams();
        // Every item but the last gets -10 dp, so it overlaps its right neighbour by 10 dp; five
        // items give four overlaps, and the last keeps a margin of 0.
        params.rightMargin = SizeUtils.dp2px(position == getItemCount() - 1 ? 0f : -10f);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onChildClick(View view, int position) {

    }

}
