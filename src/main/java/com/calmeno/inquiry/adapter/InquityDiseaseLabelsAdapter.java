/*
 * Shows editable, multi-select tag groups: each row is a subcategory whose child beans become
 * toggleable tags in a flow layout, followed by an add button. A tag click flips its selected
 * state on the views and in the bean, writing iselect and the string is_select as "1" or "0", so
 * the selection lives in the bean list itself. The add button opens an edit dialog. Confirming
 * appends a custom tag view and a new bean to the same list, then notifyDataSetChanged rebinds
 * every row from the beans.
 */
package com.calmeno.inquiry.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.DialogUtil;
import com.calmeno.base.widget.FlowLayout;
import com.calmeno.common.entity.InquityDetailResultBean;
import com.calmeno.inquiry.R;
import com.scwang.wave.Util;

import java.util.List;

public class InquityDiseaseLabelsAdapter extends BaseQuickAdapter<InquityDetailResultBean.CatesBean.ChildBeanX, BaseViewHolder> {

    private boolean addable = false;

    public InquityDiseaseLabelsAdapter(@Nullable List<InquityDetailResultBean.CatesBean.ChildBeanX> data, boolean addable) {
        super(R.layout.module_inquity_request_disease_digestion_item, data);
        this.addable = addable;
    }

    /**
     * Rebuilds the row on every bind: it clears the layout, adds one tag per bean, then appends
     * the add button, which is therefore always the last child. The dialog callback captures this
     * row's childBeans and flowLayout, so a custom tag goes to the row whose button was pressed.
     */
    private void bindLabels(FlowLayout flowLayout, List<InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean> childBeans) {
        flowLayout.removeAllViews();
        addSelectableLabels(flowLayout, childBeans);
        LinearLayout add = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_inquity_add, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(24));
        add.setOrientation(LinearLayout.VERTICAL);
        add.setGravity(Gravity.CENTER);
        layoutParams.setMargins(0, 0, Util.dp2px(8), Util.dp2px(8));
        add.setLayoutParams(layoutParams);
        flowLayout.addView(add);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showEditDialog(mContext, "自定义一个标签", "", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog hands its input view to this listener, hence the cast. The
                        // text becomes both the tag label and the new bean's name, and empty input
                        // still yields a tag with an empty name.
                        EditText tvInput = (EditText) v;
                        LinearLayout child = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_inquity_label, null);
                        TextView tvType = child.findViewById(R.id.tv_type);
                        tvType.setText(tvInput.getText().toString());
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(24));
                        child.setOrientation(LinearLayout.VERTICAL);
                        child.setGravity(Gravity.CENTER);
                        layoutParams.setMargins(0, 0, Util.dp2px(8), Util.dp2px(8));
                        child.setLayoutParams(layoutParams);
                        // insert before the trailing add button
                        flowLayout.addView(child, flowLayout.getChildCount() - 1);
                        // The full rebind that follows rebuilds this row from the list through
                        // addSelectableLabels, replacing the view inserted just above.
                        childBeans.add(new InquityDetailResultBean.CatesBean
                                .ChildBeanX
                                .ChildBean("0", tvType.getText().toString())
                        );

                        notifyDataSetChanged();
                    }
                }, "确认", "取消", "2", null);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, InquityDetailResultBean.CatesBean.ChildBeanX item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.getName() + "：");
        FlowLayout labels = helper.getView(R.id.labels);
        bindLabels(labels, item.getChild());//初始化标签
    }

    /**
     * Matches layout child i to bean i by index. Each handler's flag starts unselected whatever
     * the bean says, and the empty catch absorbs any exception during a click, keeping the view
     * changes that ran before it.
     */
    public void attachToggleListeners(FlowLayout flowLayout, List<InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean> child) {
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            // A one-element array gives the anonymous listener a mutable flag, since captured
            // locals must be effectively final.
            boolean[] check = new boolean[]{false};
            int finalI = i;
            LinearLayout child1 = (LinearLayout) flowLayout.getChildAt(i);
            TextView tvName = child1.findViewById(R.id.tv_type);

            child1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        tvName.setSelected(!check[0]);
                        child1.setSelected(!check[0]);
                        child.get(finalI).setIselect(!check[0]);
                        check[0] = !check[0];
                        if (check[0]) {
                            child.get(finalI).setIs_select("1");
                        } else {
                            child.get(finalI).setIs_select("0");
                        }
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Each tag's flag starts false and is set from the bean only after its handler is attached;
     * the handler reads it at click time. On bind, only is_select "1" counts as selected, and null
     * or any other value counts as not selected. iselect is rewritten to match before the views
     * are marked.
     */
    public void addSelectableLabels(FlowLayout flowLayout, List<InquityDetailResultBean.CatesBean.ChildBeanX.ChildBean> infos) {
        for (int i = 0; i < infos.size(); i++) {
            boolean[] check = new boolean[]{false};
            int finalI = i;
            LinearLayout child = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.module_inquity_label, null);
            TextView tvName = child.findViewById(R.id.tv_type);
            tvName.setText(infos.get(i).getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Util.dp2px(24));
            child.setOrientation(LinearLayout.VERTICAL);
            child.setGravity(Gravity.CENTER);
            layoutParams.setMargins(0, 0, Util.dp2px(8), Util.dp2px(8));
            child.setLayoutParams(layoutParams);
            flowLayout.addView(child);

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvName.setSelected(!check[0]);
                    child.setSelected(!check[0]);
                    infos.get(finalI).setIselect(!check[0]);
                    check[0] = !check[0];
                    if (check[0]) {
                        infos.get(finalI).setIs_select("1");
                    } else {
                        infos.get(finalI).setIs_select("0");
                    }
                }
            });

            if (infos.get(i).getIs_select() != null && infos.get(i).getIs_select().equals("1")) {
                infos.get(i).setIselect(true);
            } else {
                infos.get(i).setIselect(false);
            }
            tvName.setSelected(infos.get(i).isIselect());
            child.setSelected(infos.get(i).isIselect());
            // Syncing the flag makes the first click flip from the bound state: a bean bound with
            // is_select "1" shows selected, and its first click sets it to "0".
            check[0] = infos.get(i).isIselect();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
