/*
 * Lists names grouped under letter headers. Each row shows its word as a header only when that
 * word differs from the previous item's word, so the data has to be sorted by word for the groups
 * to form.
 */
package com.calmeno.trial.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.entity.SortBean;
import com.calmeno.trial.R;

import java.util.List;

public class SortAdaper extends BaseQuickAdapter<SortBean, BaseViewHolder> {
    List<SortBean> items;

    /**
     * Uses the layout resource given by the caller.
     */
    public SortAdaper(int layoutResId, List<SortBean> data) {
        super(layoutResId, data);
        this.items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        // 同一首字母只在第一项显示字母标题
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.tv_key).setVisibility(View.VISIBLE);
        } else if (getData().get(helper.getLayoutPosition()).getWord().equals(getData().get(helper.getLayoutPosition() - 1).getWord())) {
            helper.getView(R.id.tv_key).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_key).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_key, item.getWord());
        helper.setText(R.id.tv_name, item.getName());
    }
}
