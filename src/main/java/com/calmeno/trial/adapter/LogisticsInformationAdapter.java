/*
 * Lists logistics trace entries as a vertical timeline: convert fills in the time and station
 * text, and onBindViewHolder then picks the connector lines and the dot icon from the row's
 * position.
 */
package com.calmeno.trial.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.entity.LogisticsInformationBean;
import com.calmeno.trial.R;

import java.util.List;

public class LogisticsInformationAdapter extends BaseQuickAdapter<LogisticsInformationBean.LogisticsBean.TracesBean, BaseQuickViewHolder> {
    public LogisticsInformationAdapter(@Nullable List<LogisticsInformationBean.LogisticsBean.TracesBean> data) {
        super(R.layout.item_logistices_information_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, LogisticsInformationBean.LogisticsBean.TracesBean item) {


        helper.setText(R.id.tv_time,item.getAcceptTime());
        helper.setText(R.id.tv_message,item.getAcceptStation());
    }

    @Override
    public void onBindViewHolder(@NonNull BaseQuickViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageView iv_image=holder.getView(R.id.iv_image);
        // The first row has no line above it and the last has no line below it, so a single row
        // shows neither line.
        if(position==0){
            holder.setVisible(R.id.line_up,false);
        }else{
            holder.setVisible(R.id.line_up,true);
        }
        if(position==getData().size()-1){
            holder.setVisible(R.id.line_down,false);
        }else{
            holder.setVisible(R.id.line_down,true);
        }

        // Only the first row gets the filled dot; all others get the hollow one.
        if (position==0){
            iv_image.setImageResource(R.mipmap.icon_red_shixin);
        }else{
            iv_image.setImageResource(R.mipmap.icon_red_kongxin);
        }
    }
}
