/*
 * Shows single-choice groups: each row is a subcategory whose child beans become radio items in a
 * flow layout, with one selected per row. Tapping an item's select icon marks that bean and icon
 * selected and every other one in the row unselected, writing both iselect and is_select ("1" or
 * "0") into the beans.
 */
package com.calmeno.inquiry.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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

public class InquityDiseaseRadioAdapter extends BaseQuickAdapter<InquityDetailResultBean.CatesBean.ChildBeanX, BaseViewHolder> {

    public InquityDiseaseRadioAdapter(@Nullable List<InquityDetailResultBean.CatesBean.ChildBeanX> data) {
        super(R.layout.module_inquity_request_disease_digestion_item2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquityDetailResultBean.CatesBean.ChildBeanX item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName() + "：");
        bindRadios(helper.getView(R.id.radios), item.getChild());//初始化标签
    }

    /**
     * Clearing first keeps flow layout child j aligned with bean j, which the click handler relies
     * on when it finds icons by index.
     */
    public void bindRadios(FlowLayout flowLayout, List<InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean> child) {
        flowLayout.removeAllViews();
        addRadioItems(flowLayout, child);
    }

    public void addRadioItems(FlowLayout flowLayout, List<InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean> infos) {
        for (int i = 0; i < infos.size(); i++) {
            LinearLayout child = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_item_radio, null);
            TextView tvName = child.findViewById(R.id.tv_name);
            ImageView iv_select = child.findViewById(R.id.iv_select);
            tvName.setText(infos.get(i).getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            child.setOrientation(LinearLayout.HORIZONTAL);
            child.setGravity(Gravity.CENTER);
            layoutParams.setMargins(0, 0, Util.dp2px(8), Util.dp2px(8));
            child.setLayoutParams(layoutParams);
            flowLayout.addView(child);

            int index = i;
            // Only the icon is clickable, not the name. The handler walks the whole bean list and
            // reaches each icon through getChildAt(j). With three items, tapping index 1 selects
            // item 1 and clears items 0 and 2 in both views and beans.
            iv_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < infos.size(); j++) {
                        if (index == j) {
                            // 选中
                            infos.get(j).setIselect(true);
                            ImageView iv = flowLayout.getChildAt(j).findViewById(R.id.iv_select);
                            iv.setSelected(true);
                            infos.get(j).setIs_select("1");
                        } else {
                            // 非选中
                            infos.get(j).setIselect(false);
                            ImageView iv = flowLayout.getChildAt(j).findViewById(R.id.iv_select);
                            iv.setSelected(false);
                            infos.get(j).setIs_select("0");
                        }
                    }
                }
            });

            // On bind, only is_select "1" counts as selected. If the data marks several beans "1",
            // all of them show selected until the first tap resets the row to one.
            if (infos.get(i).getIs_select() != null && infos.get(i).getIs_select().equals("1")) {
                infos.get(i).setIselect(true);
            } else {
                infos.get(i).setIselect(false);
            }
            iv_select.setSelected(infos.get(i).isIselect());
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
