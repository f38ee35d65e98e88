package com.calmeno.base.widget.rxdialog.listener;

import android.view.View;

import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;

/**
 * 弹窗中控件的点击回调，可覆写 onViewClick、onClick 或 onDialogClick 之一
 */
public abstract class DialogClickListener implements OnViewClickListener {
    @Override
    public void onViewClick(BindViewHolder holder, View view, RxDialog dialog) {
        onClick(holder, view, dialog);
    }

    public void onClick(BindViewHolder holder, View view, RxDialog dialog) {
        onDialogClick(holder, view, dialog);
    }

    public void onDialogClick(BindViewHolder holder, View view, RxDialog dialog) {
    }
}
