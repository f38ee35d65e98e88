/*
 * Binds share-ranking entries. Each row shows a thumbnail, the username, the total integral as a
 * love value, the share total as a forward count, the input time with a " 发布" suffix, and the
 * content text.
 */
package com.calmeno.findpet.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeno.base.utils.ImageLoader;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.entity.FindPetDetailItemResultBean;
import com.calmeno.findpet.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FindPetDetailForRankAdapter extends BaseQuickAdapter<FindPetDetailItemResultBean.ShareListBean, BaseViewHolder> {

    public FindPetDetailForRankAdapter(@Nullable List<FindPetDetailItemResultBean.ShareListBean> data) {
        super(R.layout.module_find_pet_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindPetDetailItemResultBean.ShareListBean item) {
        ImageLoader.getInstance().loadImage(mContext, item.getThumb(), (CircleImageView) helper.getView(R.id.iv_image));
        TextView nameView = helper.getView(R.id.tv_name);
        TextView loveCountView = helper.getView(R.id.tv_lova_count);
        TextView zhuanfaView = helper.getView(R.id.tv_zhuanfa);
        TextView timeView = helper.getView(R.id.tv_time);
        TextView detulView = helper.getView(R.id.tv_detail);

        // Appending "" turns a null username or content into the text "null" instead of throwing.
        nameView.setText(item.getUsername() + "");
        loveCountView.setText("爱心值" + item.getTotal_integral());
        zhuanfaView.setText("帮忙转发了" + item.getTotal() + "次");
        // inputtime must parse as a long. Otherwise Long.parseLong throws and the row is not
        // bound.
        timeView.setText(TimeFormatter.formatTime(Long.parseLong(item.getInputtime())) + " 发布");
        detulView.setText(item.getContent() + "");
    }
}
