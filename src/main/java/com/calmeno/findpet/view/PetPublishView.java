/*
 * Callbacks for a paged publish flow: page value, request state, ranges, per-view text, a
 * three-part prompt, messages, codes, success and an empty view.
 */
package com.calmeno.findpet.view;

import com.calmeno.base.base.mvp.BaseView;

public interface PetPublishView  extends BaseView {
    void showPage(int value);
    void onRequestStart();
    void onRequestFinish();
    void showRange(int start, int end);
    void showText(String text, int viewId);
    void showTriple(String title, int hint, String importantWarning);
    void showMessage(String message);
    void showCode(int code) ;
    void  onSuccess() ;
    void showEmptyView() ;
}
