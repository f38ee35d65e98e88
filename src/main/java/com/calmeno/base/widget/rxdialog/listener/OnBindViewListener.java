package com.calmeno.base.widget.rxdialog.listener;

import com.calmeno.base.widget.rxdialog.base.BindViewHolder;

/**
 * 绑定弹窗布局中的控件
 */
public interface OnBindViewListener {
    void bindView(BindViewHolder holder);
}
