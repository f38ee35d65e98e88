/*
 * Wraps a ConversationProvider in a single event object; the provider can be swapped after
 * construction through the setter, so readers get whichever was set last.
 */
package com.calmeno.base.entity;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

public class ConversationEvent {
    private ConversationProvider mConversationProvider;

    public ConversationEvent(ConversationProvider conversationProvider) {
        mConversationProvider = conversationProvider;
    }

    public ConversationProvider getConversationProvider() {
        return mConversationProvider;
    }

    public void setConversationProvider(ConversationProvider conversationProvider) {
        this.mConversationProvider = conversationProvider;
    }
}
