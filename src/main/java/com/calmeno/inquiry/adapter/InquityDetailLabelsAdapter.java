/*
 * Shows a read-only list of categories, each row holding the category name followed by a
 * full-width colon and a flow layout of its child names as tags. Each bind clears the row's flow
 * layout before adding tags, so a recycled row never keeps tags from the item it showed before.
 */
package com.calmeno.inquiry.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.widget.FlowLayout;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.inquiry.R;
import com.scwang.wave.Util;

import java.util.List;

public class InquityDetailLabelsAdapter extends BaseQuickAdapter<InquityDetailResultBean.CatesBean, BaseViewHolder> {

    public InquityDetailLabelsAdapter(@Nullable List<InquityDetailResultBean.CatesBean> data) {
        // Uses the same row layout as InquityDiseaseLabelsAdapter, with tv_name for the category
        // and labels for the tag container.
        super(R.layout.module_inquity_request_disease_digestion_item, data);
    }

    private void bindLabels(FlowLayout flowLayout, List<InquityDetailResultBean.CatesBean.ChildBeanX> child) {
        flowLayout.removeAllViews();
        addLabelViews(flowLayout, child);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquityDetailResultBean.CatesBean item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName() + "：");
        // A null child list only clears the tags left in a recycled row by its previous item.
        if (item.getChild() != null)
            bindLabels(helper.getView(R.id.labels), item.getChild());//初始化标签
        else
            ((FlowLayout) helper.getView(R.id.labels)).removeAllViews();
    }

    /**
     * Expects a non-null list, which convert checks before calling. Each tag is inflated without a
     * parent, so the LinearLayout.LayoutParams set below are the only layout params the FlowLayout
     * receives for it.
     */
    public void addLabelViews(FlowLayout flowLayout, List<InquityDetailResultBean.CatesBean.ChildBeanX> infos) {
        for (int i = 0; i < infos.size(); i++) {
            // Each tag is 24 with a right and bottom margin of 8, both passed through Util.dp2px. Tags
            // have no click handling.
            LinearLayout child = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_inquity_label3, null);
            TextView tvType = child.findViewById(R.id.tv_type);
            tvType.setText(infos.get(i).getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(24));
            child.setOrientation(LinearLayout.VERTICAL);
            child.setGravity(Gravity.CENTER);
            layoutParams.setMargins(0, 0, Util.dp2px(8), Util.dp2px(8));
            child.setLayoutParams(layoutParams);
            flowLayout.addView(child);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
