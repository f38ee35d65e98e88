// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, the old TUIKit source module; not served, and the IM SDK
// under it needs a native library and Tencent's servers): only the members this app calls. Conversations come
// from the in-memory IM stand-in (V2TIMStore).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMStore;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit instance = new ConversationManagerKit();

    public static ConversationManagerKit getInstance() {
        return instance;
    }

    /** Hands a ConversationProvider of the logged-in user's conversations, the latest first, to callBack. */
    public void loadConversation(IUIKitCallBack callBack) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            callBack.onError("ConversationManagerKit", V2TIMStore.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<ConversationInfo> list = new ArrayList<>();
        for (String peer : V2TIMStore.getConversationPeers()) {
            List<V2TIMMessage> messages = V2TIMStore.getC2CMessages(peer);
            V2TIMMessage last = messages.get(messages.size() - 1);
            V2TIMUserFullInfo profile = V2TIMStore.getUserInfo(peer);
            ConversationInfo info = new ConversationInfo();
            info.setId(peer);
            boolean named = profile != null && profile.getNickName() != null && !profile.getNickName().isEmpty();
            info.setTitle(named ? profile.getNickName() : peer);
            if (profile != null && profile.getFaceUrl() != null && !profile.getFaceUrl().isEmpty()) {
                info.getIconUrlList().add(profile.getFaceUrl());
            }
            info.setUnRead(V2TIMStore.getUnreadCount(peer));
            info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(last));
            info.setLastMessageTime(last.getTimestamp());
            list.add(info);
        }
        ConversationProvider provider = new ConversationProvider();
        provider.setDataSource(list);
        callBack.onSuccess(provider);
    }
}
