// Stand-in only (no such class in the Tencent IM SDK, which is not usable here: it needs libImSDK.so and
// Tencent's servers). This is the one in-memory store that takes the place of the IM server for the whole
// JVM: user profiles and the one-to-one messages between users, so that what one logged-in user sends
// shows in the other user's conversation list and chat.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class V2TIMStore {
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;

    private static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private static final List<V2TIMMessage> messages = new ArrayList<>();
    private static final List<Runnable> listeners = new CopyOnWriteArrayList<>();
    private static long lastSeq;

    private V2TIMStore() {
    }

    public static V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    public static V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data));
    }

    /** Sends the message from the logged-in user to userID; returns 0, or an error code. */
    public static int sendC2CMessage(V2TIMMessage message, String userID) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            return ERR_SDK_NOT_LOGGED_IN;
        }
        if (userID == null || userID.isEmpty()) {
            return ERR_INVALID_PARAMETERS;
        }
        synchronized (V2TIMStore.class) {
            message.sender = self;
            message.receiver = userID;
            message.seq = ++lastSeq;
            message.timestamp = System.currentTimeMillis() / 1000;
            messages.add(message);
        }
        notifyChanged();
        return 0;
    }

    /** The logged-in user's messages with peer, oldest first. */
    public static synchronized List<V2TIMMessage> getC2CMessages(String peer) {
        List<V2TIMMessage> list = new ArrayList<>();
        String self = V2TIMManager.getInstance().getLoginUser();
        for (V2TIMMessage m : messages) {
            if (self != null && isBetween(m, self, peer) && !m.hiddenFor.contains(self)) {
                list.add(m);
            }
        }
        return list;
    }

    /** The peers the logged-in user has messages with, the latest conversation first. */
    public static synchronized List<String> getConversationPeers() {
        Set<String> peers = new LinkedHashSet<>();
        String self = V2TIMManager.getInstance().getLoginUser();
        for (int i = messages.size() - 1; i >= 0 && self != null; i--) {
            V2TIMMessage m = messages.get(i);
            if (m.hiddenFor.contains(self)) {
                continue;
            }
            if (self.equals(m.sender)) {
                peers.add(m.receiver);
            } else if (self.equals(m.receiver)) {
                peers.add(m.sender);
            }
        }
        return new ArrayList<>(peers);
    }

    public static synchronized int getUnreadCount(String peer) {
        int n = 0;
        String self = V2TIMManager.getInstance().getLoginUser();
        for (V2TIMMessage m : messages) {
            if (self != null && self.equals(m.receiver) && m.sender.equals(peer) && !m.peerRead
                    && !m.hiddenFor.contains(self)) {
                n++;
            }
        }
        return n;
    }

    /** Marks what peer sent to the logged-in user as read. */
    public static void markC2CMessageAsRead(String peer) {
        boolean changed = false;
        synchronized (V2TIMStore.class) {
            String self = V2TIMManager.getInstance().getLoginUser();
            for (V2TIMMessage m : messages) {
                if (self != null && self.equals(m.receiver) && m.sender.equals(peer) && !m.peerRead) {
                    m.peerRead = true;
                    changed = true;
                }
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    /** Deletes the message for the logged-in user only; the other user keeps it. */
    public static void deleteMessage(V2TIMMessage message) {
        String self = V2TIMManager.getInstance().getLoginUser();
        if (self == null) {
            return;
        }
        synchronized (V2TIMStore.class) {
            message.hiddenFor.add(self);
        }
        notifyChanged();
    }

    public static synchronized V2TIMUserFullInfo getUserInfo(String userID) {
        return profiles.get(userID);
    }

    static synchronized void addUser(String userID) {
        if (!profiles.containsKey(userID)) {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.userID = userID;
            profiles.put(userID, info);
        }
    }

    static void setUserInfo(String userID, V2TIMUserFullInfo info) {
        synchronized (V2TIMStore.class) {
            addUser(userID);
            V2TIMUserFullInfo stored = profiles.get(userID);
            if (info.getNickName() != null) {
                stored.setNickname(info.getNickName());
            }
            if (info.getFaceUrl() != null) {
                stored.setFaceUrl(info.getFaceUrl());
            }
        }
        notifyChanged();
    }

    /** The listener runs after every change of messages, read state, profiles or login. */
    public static void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public static void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    static void notifyChanged() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    private static boolean isBetween(V2TIMMessage m, String self, String peer) {
        return (self.equals(m.sender) && m.receiver.equals(peer)) || (self.equals(m.receiver) && m.sender.equals(peer));
    }
}
