/*
 * Connects ChatDialogueActivity's chatLayout field to the chat_layout view and clears it again on
 * unbind.
 */
package com.calmeno.base.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.base.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatDialogueActivity_ViewBinding implements Unbinder {
    private ChatDialogueActivity target;

    @UiThread
    public ChatDialogueActivity_ViewBinding(ChatDialogueActivity target) {

        // Uses the window's decor view as the root, so the whole activity view tree is searched.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public ChatDialogueActivity_ViewBinding(ChatDialogueActivity target, View source) {
        this.target = target;

        // Throws if chat_layout is missing or is not a ChatLayout, so a broken layout fails at
        // bind time.
        target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatDialogueActivity target = this.target;
        // unbind may run once; a second call throws because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.chatLayout = null;
    }
}
