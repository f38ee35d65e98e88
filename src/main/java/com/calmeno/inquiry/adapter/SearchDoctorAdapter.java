/*
 * Shows doctor search results as an avatar plus name. The avatar carries a green "在线" or gray "离线"
 * status depending on is_online.
 */
package com.calmeno.inquiry.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.widget.RoundImageView;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.InquityHotDoctorResultItemBean;
import com.calmeno.inquiry.R;

import java.util.List;

public class SearchDoctorAdapter extends BaseQuickAdapter<InquityHotDoctorResultItemBean, BaseViewHolder> {
    public SearchDoctorAdapter(@Nullable List<InquityHotDoctorResultItemBean> data) {
        super(R.layout.item_search_doctor_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquityHotDoctorResultItemBean item) {
        RoundImageView iv_head = (RoundImageView) helper.getView(R.id.avatar_cimg);
        // Only the string "1" counts as online. Any other is_online value gives the gray offline
        // styling.
        if (StringUtils.isEqual("1", item.getIs_online())) {
            iv_head.setBgcolor(ContextCompat.getColor(mContext, R.color.light_green));
            iv_head.setText("在线");
        } else {
            iv_head.setBgcolor(ContextCompat.getColor(mContext, R.color.light_gray));
            iv_head.setText("离线");
        }
        // Status colour and text are set before the thumbnail loads into the same RoundImageView.
        ImageLoader.getInstance().loadImage(mContext, item.getThumb(), iv_head);
        helper.setText(R.id.tv_name, item.getTruename());
    }
}
