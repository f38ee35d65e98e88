package com.calmeno.common.entity;

import lombok.Getter;

public class MessageBean {
    @Getter
    private String content, id, inputtime, is_top, isread, msgtype, note, push_userid, sid, thumb, title, type;
}
