/*
 * Lists professional titles with their consultation price, showing "免费" and hiding the price unit
 * when the price is zero or negative.
 */
package com.calmeno.inquiry.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.ProfessionalResultBean;
import com.calmeno.inquiry.R;

import java.util.List;

/**
 * 描    述：医生职称及价格的 Adapter
 */
public class PhysicianLevelAdapter extends BaseQuickAdapter<ProfessionalResultBean, BaseViewHolder> {
    public PhysicianLevelAdapter(@Nullable List<ProfessionalResultBean> data) {
        super(R.layout.item_physician_level_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ProfessionalResultBean itemData) {
        helper.setText(R.id.tv_name, itemData.getProfessional());

        // "0" or "-5" count as free. An empty price skips the parse and takes the else branch,
        // leaving the text empty with the unit still visible. A non-numeric, non-empty price makes
        // Double.valueOf throw NumberFormatException.
        if (StringUtils.isNotEmpty(itemData.getPrice()) && (Double.valueOf(itemData.getPrice()) <= 0)) {
            helper.setText(R.id.tv_price, "免费");
            helper.setVisible(R.id.tv_price_unit, false);
        }else{
            helper.setText(R.id.tv_price, itemData.getPrice());
            helper.setVisible(R.id.tv_price_unit, true);
        }
    }
}
