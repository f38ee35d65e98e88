/*
 * Lists search strings in rows inflated from module_search_list_item. convert leaves each row as
 * inflated and does not use its string.
 */
package com.calmeno.inquiry.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.inquiry.R;

import java.util.List;

/**
 * @desc 搜索
 */
public class SearchListItemAdapter extends BaseQuickAdapter<String, BaseViewHolder>{
    public SearchListItemAdapter(@Nullable List<String> list) {
        super(R.layout.module_search_list_item, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {

    }
}
