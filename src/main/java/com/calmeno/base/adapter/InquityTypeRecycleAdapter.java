/*
 * Binds disease items into a list, showing each name in tv_name, coloured orange when its isselect
 * flag is set and with the normal colour otherwise.
 */
package com.calmeno.base.adapter;

import android.app.Activity;
import android.os.Build;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.R;
import com.calmeno.common.entity.InquityDiseaseItemBean;

import java.util.List;

public class InquityTypeRecycleAdapter extends BaseQuickAdapter<InquityDiseaseItemBean, BaseViewHolder> {

    private Activity activity;

    public InquityTypeRecycleAdapter(@Nullable List<InquityDiseaseItemBean> data, Activity activity) {
        super(R.layout.module_item_pop_area_main,  data);
        this.activity = activity;
    }

    /**
     * Context.getColor(int) needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, InquityDiseaseItemBean item) {
        // titleView is a field reassigned on every bind, so it holds only the most recently bound
        // row's view.
        titleView = helper.getView(R.id.tv_name);
        titleView.setText(item.getName());

        if (item.isIsselect()) {
            titleView.setTextColor(mContext.getColor(R.color.color_orange));
        } else {
            titleView.setTextColor(mContext.getColor(R.color.color_important));
        }




    }

TextView titleView;
    LinearLayout layout;


}
