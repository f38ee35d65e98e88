/*
 * Shows one row per entry with the avatar image, the username and the fraction value; the
 * empty-string prefix turns each value into text, so a null shows as "null".
 */
package com.calmeno.trial.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.MyPowerResultBean;
import com.calmeno.trial.R;

import java.util.List;

public class MyPowerAdapter extends BaseQuickAdapter<MyPowerResultBean.DataBean, BaseQuickViewHolder> {

    public MyPowerAdapter(@Nullable List<MyPowerResultBean.DataBean> data) {
        super(R.layout.module_my_power, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, MyPowerResultBean.DataBean item) {
        helper.loadImage(R.id.iv_head, mContext, item.getThumb());
        helper.setText(R.id.tv_name, "" + item.getUsername());
        helper.setText(R.id.tv_value, "" + item.getFraction());
    }

}
