/*
 * Binds message rows held in a swipe menu, filling the avatar, title, content, time, unread marker
 * and pin label from a MessageBean. It also registers child clicks so the host can handle delete,
 * pin and open.
 */
package com.calmeno.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calmeno.base.R;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MessageBean;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseQuickViewHolder> {

    public MessageAdapter(@Nullable List<MessageBean> data) {
        super(R.layout.item_message_layout, data);
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MessageBean item) {
        // These ids are reported to the adapter's child click listener instead of being handled
        // here.
        helper.addOnClickListener(R.id.txt_delete).addOnClickListener(R.id.txt_top).addOnClickListener(R.id.content);

        EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) helper.getView(R.id.easySwipeMenuLayout);
        helper.loadImage(R.id.iv_head,mContext,item.getThumb());
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_content,item.getContent());
        // inputtime is a number in string form passed to TimeFormatter; an empty value leaves the
        // time blank.
        helper.setText(R.id.tv_time,StringUtils.isEmpty(item.getInputtime())?"":TimeFormatter.format(Long.parseLong(item.getInputtime())));
        // The unread marker shows only when isread is exactly "0"; below, is_top "1" gives the
        // unpin text and any other value the pin text.
        helper.setVisible(R.id.tv_count,"0".equals(item.getIsread()));
        helper.setText(R.id.txt_top,"1".equals(item.getIs_top()) ? "取消置顶" : "立即置顶");
        // Rows with msgtype "9" cannot be swiped to reveal the menu; the else branch turns swiping
        // back on because a recycled row may have had it turned off.
        if ("9".equals(item.getMsgtype())) {
            easySwipeMenuLayout.setCanRightSwipe(false);
            easySwipeMenuLayout.setCanLeftSwipe(false);
        } else {
            easySwipeMenuLayout.setCanRightSwipe(true);
            easySwipeMenuLayout.setCanLeftSwipe(true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseQuickViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }
}
