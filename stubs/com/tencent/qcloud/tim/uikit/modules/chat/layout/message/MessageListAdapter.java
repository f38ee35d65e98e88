// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls. Rows are built in
// code: avatar and a bubble holding the text, or the views that the custom-draw listener adds. Position 0 is
// an empty header row, so message i is at adapter position i + 1.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.imsdk.v2.V2TIMStore;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -99;
    private static final int TYPE_MESSAGE = 0;
    private final List<MessageInfo> dataSource = new ArrayList<>();
    private MessageLayout messageLayout;

    public void setMessageLayout(MessageLayout messageLayout) {
        this.messageLayout = messageLayout;
    }

    public void setDataSource(List<MessageInfo> list) {
        dataSource.clear();
        dataSource.addAll(list);
        notifyDataSetChanged();
    }

    /** The message at an adapter position (position 0 is the header). */
    public MessageInfo getItem(int position) {
        return position == 0 || position > dataSource.size() ? null : dataSource.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return dataSource.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_MESSAGE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
        return new MessageHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            ((MessageHolder) holder).bind(getItem(position));
        }
    }

    private class MessageHolder extends RecyclerView.ViewHolder implements ICustomMessageViewGroup {
        private final LinearLayout row;
        private final ImageView leftAvatar;
        private final ImageView rightAvatar;
        private final FrameLayout content;

        MessageHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            int pad = (int) (8 * density);
            int size = (int) (40 * density);
            row = (LinearLayout) itemView;
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setPadding(pad, pad, pad, pad);
            leftAvatar = new ImageView(context);
            rightAvatar = new ImageView(context);
            content = new FrameLayout(context);
            content.setPadding(pad, pad, pad, pad);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.setMargins(pad, 0, pad, 0);
            row.addView(leftAvatar, new LinearLayout.LayoutParams(size, size));
            row.addView(content, contentParams);
            row.addView(rightAvatar, new LinearLayout.LayoutParams(size, size));
        }

        void bind(final MessageInfo info) {
            boolean self = info.isSelf();
            row.setGravity(self ? Gravity.END : Gravity.START);
            leftAvatar.setVisibility(self ? View.GONE : View.VISIBLE);
            rightAvatar.setVisibility(self ? View.VISIBLE : View.GONE);
            final ImageView avatar = self ? rightAvatar : leftAvatar;
            showAvatar(avatar, info.getFromUser());
            content.setBackgroundColor(self ? 0xFFC5E8A8 : 0xFFFFFFFF);
            content.removeAllViews();
            IOnCustomMessageDrawListener drawListener = messageLayout == null ? null : messageLayout.getOnCustomMessageDrawListener();
            if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && drawListener != null) {
                drawListener.onDraw(this, info);
            }
            if (content.getChildCount() == 0) {
                TextView text = new TextView(content.getContext());
                text.setTextColor(0xFF333333);
                text.setText(String.valueOf(info.getExtra()));
                content.addView(text);
            }
            content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (messageLayout != null && messageLayout.getOnItemClickListener() != null) {
                        messageLayout.getOnItemClickListener().onMessageLongClick(v, getAdapterPosition(), info);
                    }
                    return true;
                }
            });
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (messageLayout != null && messageLayout.getOnItemClickListener() != null) {
                        messageLayout.getOnItemClickListener().onUserIconClick(v, getAdapterPosition(), info);
                    }
                }
            });
        }

        private void showAvatar(ImageView avatar, String userID) {
            final int radius = messageLayout == null ? 0 : messageLayout.getAvatarRadius();
            avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
            avatar.setClipToOutline(true);
            int defaultAvatar = messageLayout == null ? 0 : messageLayout.getAvatar();
            Drawable placeholder = defaultAvatar != 0 ? avatar.getContext().getDrawable(defaultAvatar) : new ColorDrawable(0xFFCCCCCC);
            V2TIMUserFullInfo profile = V2TIMStore.getUserInfo(userID);
            if (profile != null && profile.getFaceUrl() != null && !profile.getFaceUrl().isEmpty()) {
                Glide.with(avatar).load(profile.getFaceUrl()).placeholder(placeholder).error(placeholder).into(avatar);
            } else {
                Glide.with(avatar).clear(avatar);
                avatar.setImageDrawable(placeholder);
            }
        }

        @Override
        public void addMessageContentView(View view) {
            content.addView(view);
        }
    }
}
