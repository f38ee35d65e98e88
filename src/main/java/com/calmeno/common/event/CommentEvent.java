/*
 * Carries a comment's content, photo, id and a success flag; four constructors fill different
 * subsets of these fields, and a getter and setter expose each package-private field.
 */
package com.calmeno.common.event;

public class CommentEvent {
    String  content;
    String  photo;
    String id;//评论的id
    /**
     * issuccess defaults to false, so an event built with the two-argument constructor always
     * reports failure until setIssuccess changes it.
     */
    boolean issuccess=false;
    public CommentEvent(String content, String photo) {
        this.content = content;
        this.photo = photo;
    }

    public CommentEvent(String content, String photo, boolean issuccess) {
        this.content = content;
        this.photo = photo;
        this.issuccess = issuccess;
    }

    public CommentEvent(String content, String photo, boolean issuccess, String id) {
        this.content = content;
        this.photo = photo;
        this.issuccess = issuccess;
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Sets only the success flag; content, photo and id stay null.
     */
    public CommentEvent(boolean issuccess) {
        this.issuccess = issuccess;

    }

    public boolean isIssuccess() {
        return issuccess;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssuccess(boolean issuccess) {
        this.issuccess = issuccess;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
