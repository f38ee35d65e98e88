/*
 * Binds message rows inside a swipe-menu layout. The row shows an avatar, title, content, time, an
 * unread marker and a pin/unpin label. The messageType given at construction decides whether the
 * avatar is the fixed logo or the message's thumbnail. Delete, pin and content taps are registered
 * as child clicks, so the screen's item-child-click listener handles them by view id. Swiping is
 * switched off for msgtype "9".
 */
package com.calmeno.mine.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.calmeno.base.utils.BaseQuickViewHolder;
import com.calmeno.base.widget.timeselector.utils.TimeFormatter;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.MessageBean;
import com.calmeno.mine.R;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseQuickViewHolder> {
    //系统通知
    String messageType;

    public MessageAdapter(@Nullable List<MessageBean> data,String messageType) {
        super(R.layout.item_message_layout, data);
        // messageType must be non-null, since convert calls equals on it for every row.
        this.messageType = messageType;
    }


    @Override
    protected void convert(BaseQuickViewHolder helper, MessageBean item) {
        // These registrations route taps on the swipe buttons and the row body to the
        // BaseQuickAdapter child-click listener.
        helper.addOnClickListener(R.id.txt_delete);
        helper.addOnClickListener(R.id.txt_top);
        helper.addOnClickListener(R.id.content);

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.easySwipeMenuLayout);

        if (messageType.equals("系统通知")) {
            helper.loadLogo(R.id.iv_head, mContext);
        } else {
            helper.loadImage(R.id.iv_head, mContext, item.getThumb());
        }
        helper.setText(R.id.tv_title, item.getTitle());

        helper.setText(R.id.tv_content, item.getContent());
        // An empty time shows nothing. Otherwise the string must be numeric, or Long.parseLong
        // throws.
        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getInputtime()) ? "" : TimeFormatter.formatTime(Long.parseLong(item.getInputtime())));
        // The marker shows only when isread is exactly "0". Null or any other value hides it.
        helper.setVisible(R.id.tv_count, "0".equals(item.getIsread()));
        // "1" means the message is pinned, so the button offers 取消置顶. Any other value offers 立即置顶.
        helper.setText(R.id.txt_top, "1".equals(item.getIs_top()) ? "取消置顶" : "立即置顶");
        // Both swipe directions are set in each branch, so a recycled row that had swiping
        // disabled gets it back.
        if ("9".equals(item.getMsgtype())) {
            easySwipeMenuLayout.setCanRightSwipe(false);
            easySwipeMenuLayout.setCanLeftSwipe(false);
        }else {
            easySwipeMenuLayout.setCanRightSwipe(true);
            easySwipeMenuLayout.setCanLeftSwipe(true);
        }
        
    }

    @Override
    public void onBindViewHolder(@NonNull BaseQuickViewHolder holder, int i) {
        super.onBindViewHolder(holder, i);

    }
}
