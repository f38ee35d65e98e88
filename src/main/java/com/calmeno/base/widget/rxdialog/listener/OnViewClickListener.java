package com.calmeno.base.widget.rxdialog.listener;

import android.view.View;

import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;

/**
 * 弹窗中控件的点击回调
 */
public interface OnViewClickListener {
    void onViewClick(BindViewHolder holder, View view, RxDialog dialog);
}
