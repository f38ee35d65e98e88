/*
 * Lists SortBean items under letter headers: a row shows its word in tv_key only when it starts a
 * new run of equal words, so the data must be ordered by word.
 */
package com.calmeno.findpet.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.entity.SortBean;
import com.calmeno.findpet.R;

import java.util.List;

public class SortAdaper extends BaseQuickAdapter<SortBean, BaseViewHolder> {

    List<SortBean> sortBeans;
    public SortAdaper(int layoutResId,  List<SortBean> data) {
        super(layoutResId, data);
        this.sortBeans = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SortBean item) {
        if (helper.getLayoutPosition() == 0){
            helper.getView(R.id.tv_key).setVisibility(View.VISIBLE);
        }else if (sortBeans.get(helper.getLayoutPosition()).getWord().equals(sortBeans.get(helper.getLayoutPosition()-1).getWord())){
            helper.getView(R.id.tv_key).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_key).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_key,item.getWord());
        helper.setText(R.id.tv_name,item.getName());
    }
}
