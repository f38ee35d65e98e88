package com.calmeno.common.entity;

/**
 * Answer of the "save as draft?" popup: true saves the draft, false leaves without saving.
 */
public class PublishSaveBean {
    public boolean issave;

    public PublishSaveBean(boolean issave) {
        this.issave = issave;
    }
}
