/*
 * Holds the four settings of an alert request: title, message, confirmText and showCancel.
 * toString prints all four.
 */
package com.calmeno.common.entity;

public class ShowAlertRequestBean {

    /**
     * title : 标题
     * message : 标题
     * confirmText : 哦吼
     * showCancel : false
     */

    private String title;
    private String message;
    private String confirmText;
    /**
     * Defaults to false, so it stays off unless setShowCancel(true) is called.
     */
    private boolean showCancel;

    public String getConfirmText() {
        return confirmText;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Strings are wrapped in single quotes and the boolean prints bare, for example
     * showCancel=false. Null strings appear as 'null'.
     */
    @Override
    public String toString() {
        return "ShowAlertRequestBean{" +
                "title='" + title + '\'' +
                ", message='" + message + '\'' +
                ", confirmText='" + confirmText + '\'' +
                ", showCancel=" + showCancel +
                '}';
    }
}
