/*
 * Fills a ranking list in which each row shows a rank number, an avatar, a nickname and a score.
 * convert sets the row content. onBindViewHolder then replaces the rank number with a medal image
 * for the first three positions.
 */
package com.calmeno.trial.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.TrialHelperDataBean;
import com.calmeno.trial.R;

import java.util.List;

/**
 * 乐分大佬榜
 */
public class SharingPowerAdapter extends BaseQuickAdapter<TrialHelperDataBean, BaseQuickViewHolder> {
    /**
     * Inflates item_sharing_power_layout for every row.
     */
    public SharingPowerAdapter(@Nullable List<TrialHelperDataBean> data) {
        super(R.layout.item_sharing_power_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseQuickViewHolder helper, TrialHelperDataBean item) {
        //名次
        helper.setText(R.id.tv_sort,item.getSort()+"");
        //头像
        helper.loadImage(R.id.iv_header,mContext,item.getThumb());
        //昵称
        String nickname= StringUtils.isEmpty(item.getUsername())?"":item.getUsername()+"";
        // An empty username becomes "". The trailing +"" passes the name to setText as a String.
        helper.setText(R.id.tv_username,nickname);
        //乐分
        helper.setText(R.id.tv_fraction,item.getFraction()+"");

    }

    @Override
    public void onBindViewHolder(@NonNull BaseQuickViewHolder holder, int position) {
        // super runs convert first, so the medal logic below sees the row already filled and its
        // visibility changes come last.
        super.onBindViewHolder(holder, position);
        // 前三名显示奖牌图标，其余显示名次
        ImageView sportIv = holder.getView(R.id.iv_sport);
        TextView sortTv = holder.getView(R.id.tv_sort);

        // Visibility is reset on every bind, with the medal hidden and the rank shown, because
        // recycled views keep the state from their previous row. Positions 0, 1 and 2 then swap in
        // icon_1, icon_2 and icon_3. The rank text is INVISIBLE rather than GONE, so it still
        // takes up its space.
        if(sportIv!=null) {
            sportIv.setVisibility(View.INVISIBLE);
            sortTv.setVisibility(View.VISIBLE);
            if (position == 0) {
                sportIv.setVisibility(View.VISIBLE);
                sortTv.setVisibility(View.INVISIBLE);
                sportIv.setImageResource(R.mipmap.icon_1);
            } else if (position == 1) {
                sportIv.setVisibility(View.VISIBLE);
                sortTv.setVisibility(View.INVISIBLE);
                sportIv.setImageResource(R.mipmap.icon_2);
            } else if (position == 2) {
                sportIv.setVisibility(View.VISIBLE);
                sortTv.setVisibility(View.INVISIBLE);
                sportIv.setImageResource(R.mipmap.icon_3);
            }
        }
    }

}
