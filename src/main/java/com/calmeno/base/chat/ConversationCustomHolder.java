/*
 * Binds one conversation row: avatar, title and an unread badge from ConversationInfo, with the
 * last-message and time fields left blank, then applies any text sizes set on the adapter. The
 * views are looked up once in the constructor from the base holder's rootView.
 */
package com.calmeno.base.chat;

import android.view.View;
import android.widget.TextView;

import com.calmeno.base.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;

public class ConversationCustomHolder extends ConversationBaseHolder {

    protected ConversationIconView iconView;
    protected TextView titleView;
    protected TextView lastMsgView;
    protected TextView timeView;
    protected TextView unreadView;

    public ConversationCustomHolder(View itemView) {
        super(itemView);
        iconView = rootView.findViewById(R.id.conversation_icon);
        titleView = rootView.findViewById(R.id.conversation_title);
        lastMsgView = rootView.findViewById(R.id.conversation_last_msg);
        timeView = rootView.findViewById(R.id.conversation_time);
        unreadView = rootView.findViewById(R.id.conversation_unread);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        iconView.setConversation(conversation);
        titleView.setText(conversation.getTitle());
        // Both fields are set to empty on every bind, so a reused holder never keeps text from an
        // earlier row.
        lastMsgView.setText("");
        timeView.setText("");
        /**
         * Show unread message counts
         */
        if (conversation.getUnRead() > 0) {
            unreadView.setVisibility(View.VISIBLE);
            if (conversation.getUnRead() > 99) {
                unreadView.setText("99+");
            } else {
                unreadView.setText(conversation.getUnRead() + "");
            }
        } else {
            unreadView.setVisibility(View.GONE);
        }

        /**
         * 以下为各文本设置字号，可根据实际需求调整
         */
        if (mAdapter.getItemDateTextSize() != 0) {
            timeView.setTextSize(mAdapter.getItemDateTextSize());
        }
        if (mAdapter.getItemBottomTextSize() != 0) {
            lastMsgView.setTextSize(mAdapter.getItemBottomTextSize());
        }
        if (mAdapter.getItemTopTextSize() != 0) {
            titleView.setTextSize(mAdapter.getItemTopTextSize());
        }

    }
}
