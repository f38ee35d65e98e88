// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls; the default row of the
// conversation list, built in code: face, title, last message, time and unread count.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ConversationCommonHolder extends ConversationBaseHolder {
    private final ConversationIconView iconView;
    private final TextView titleView;
    private final TextView lastMsgView;
    private final TextView timeView;
    private final TextView unreadView;

    public ConversationCommonHolder(Context context) {
        super(new LinearLayout(context));
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout row = (LinearLayout) rootView;
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        iconView = new ConversationIconView(context);
        titleView = text(context, 0xFF333333);
        lastMsgView = text(context, 0xFF999999);
        lastMsgView.setSingleLine(true);
        timeView = text(context, 0xFF999999);
        unreadView = text(context, 0xFFFFFFFF);
        unreadView.setBackgroundColor(0xFFE53935);
        unreadView.setPadding(pad / 2, 0, pad / 2, 0);
        LinearLayout middle = new LinearLayout(context);
        middle.setOrientation(LinearLayout.VERTICAL);
        middle.setPadding(pad, 0, pad, 0);
        middle.addView(titleView);
        middle.addView(lastMsgView);
        LinearLayout end = new LinearLayout(context);
        end.setOrientation(LinearLayout.VERTICAL);
        end.setGravity(Gravity.END);
        end.addView(timeView);
        end.addView(unreadView);
        int size = (int) (48 * density);
        row.addView(iconView, new LinearLayout.LayoutParams(size, size));
        row.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.addView(end);
    }

    private static TextView text(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextColor(color);
        return view;
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        iconView.setConversation(conversation);
        titleView.setText(conversation.getTitle());
        lastMsgView.setText(conversation.getLastMessage() == null ? "" : String.valueOf(conversation.getLastMessage().getExtra()));
        timeView.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(conversation.getLastMessageTime() * 1000)));
        if (conversation.getUnRead() > 0) {
            unreadView.setVisibility(View.VISIBLE);
            unreadView.setText(conversation.getUnRead() > 99 ? "99+" : String.valueOf(conversation.getUnRead()));
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }
}
