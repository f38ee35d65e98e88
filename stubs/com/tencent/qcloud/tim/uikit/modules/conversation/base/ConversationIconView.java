// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls; the other user's face
// (or a grey placeholder).
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public class ConversationIconView extends AppCompatImageView {
    public ConversationIconView(Context context) {
        this(context, null);
    }

    public ConversationIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setConversation(ConversationInfo conversation) {
        ColorDrawable placeholder = new ColorDrawable(0xFFCCCCCC);
        if (!conversation.getIconUrlList().isEmpty() && conversation.getIconUrlList().get(0) != null) {
            Glide.with(this).load(conversation.getIconUrlList().get(0)).placeholder(placeholder).error(placeholder).into(this);
        } else {
            Glide.with(this).clear(this);
            setImageDrawable(placeholder);
        }
    }
}
