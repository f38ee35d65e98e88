/*
 * Holds one message's sender id and avatar, recipient id, content, send time, attached note and
 * read flag as package-private strings, all set once through the constructor and without
 * accessors. The nested NoteBean pairs an id string with an unread string through getters and
 * setters.
 */
package com.calmeno.common.entity;

public class MessageSend {
    /**
     * note[unquid] = unread;
     * <p>
     * push_userid 发送消息用户id
     * push_thumb 发送消息用户头像
     * userid 被关注人
     * content 消息内容
     * send_time 发送消息时间戳
     * note 发送时候附带的note
     * isread 未读消息标识
     */

    String push_userid;
    String push_thumb;
    String userid;
    String content;
    String send_time;
    String note;
    String isread;

    /**
     * Assigns each argument to the field of the same name, in parameter order. Nothing is checked,
     * so null or empty arguments are stored as given.
     */
    public MessageSend(String push_userid, String push_thumb, String userid, String content, String send_time, String note, String isread) {
        this.push_userid = push_userid;
        this.push_thumb = push_thumb;
        this.userid = userid;
        this.content = content;
        this.send_time = send_time;
        this.note = note;
        this.isread = isread;
    }

    /**
     * Static, so a NoteBean can be built without any MessageSend instance. Both values can be
     * replaced after construction.
     */
    public static class NoteBean {
        /**
         * note[unquid] = unread;
         */

        private String uniquid;
        private String unread;

        public NoteBean(String uniquid, String unread) {
            this.uniquid = uniquid;
            this.unread = unread;
        }

        public String getUniquid() {
            return uniquid;
        }

        public String getUnread() {
            return unread;
        }

        public void setUniquid(String uniquid) {
            this.uniquid = uniquid;
        }

        public void setUnread(String unread) {
            this.unread = unread;
        }
    }
}
