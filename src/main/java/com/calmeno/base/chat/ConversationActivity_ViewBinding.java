/*
 * Fills ConversationActivity's ten bound view fields from the activity's view tree and sets them
 * back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType, which checks both
 * presence and type and names the field in its error.
 */
package com.calmeno.base.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeno.base.R;
import com.calmeno.base.widget.SlideRecyclerView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public class ConversationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared on unbind; null marks the bindings as already released.
     */
    private ConversationActivity target;

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target) {

        // With only the activity given, the decor view is the root, so any view in the window can
        // be found.
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
        this.target = target;

        // Each call throws if the id is missing or has another type; the quoted field name appears
        // in that error.
        target.titleLeftIcon = Utils.findRequiredViewAsType(source, R.id.title_leftIcon, "field 'titleLeftIcon'", ImageView.class);
        target.titleLeftText = Utils.findRequiredViewAsType(source, R.id.title_left_text, "field 'titleLeftText'", TextView.class);
        target.titleLeftLl = Utils.findRequiredViewAsType(source, R.id.title_left_ll, "field 'titleLeftLl'", LinearLayout.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'titleRightText'", TextView.class);
        target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIcon, "field 'titleRightIcon'", ImageView.class);
        target.titleRightLl = Utils.findRequiredViewAsType(source, R.id.title_right_ll, "field 'titleRightLl'", LinearLayout.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SlideRecyclerView.class);
        // This is the same view initView later finds with findViewById and initialises.
        target.conversationLayout = Utils.findRequiredViewAsType(source, R.id.conversation_layout, "field 'conversationLayout'", ConversationLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first so the check above catches repeat calls, then every field is
        // reset so the activity no longer holds its views through them.
        this.target = null;

        target.titleLeftIcon = null;
        target.titleLeftText = null;
        target.titleLeftLl = null;
        target.titleText = null;
        target.titleRightText = null;
        target.titleRightIcon = null;
        target.titleRightLl = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.conversationLayout = null;
    }
}
