package com.calmeno.base.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calmeno.base.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 居中的提示弹窗：标题、两行副标题、取消与确定按钮；文字为 null 的控件隐藏
 */
public class HintSavePopup extends CenterPopupView {
    private final String title;
    private final String title2;
    private final String title3;
    private final String cancelText;
    private final String okText;
    private final HintInterface hintInterface;

    public HintSavePopup(@NonNull Context context, String title, String title2, String title3, String cancelText, String okText, HintInterface hintInterface) {
        super(context);
        this.title = title;
        this.title2 = title2;
        this.title3 = title3;
        this.cancelText = cancelText;
        this.okText = okText;
        this.hintInterface = hintInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.module_hint_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        bindText(R.id.tv_title, title);
        bindText(R.id.tv_title2, title2);
        bindText(R.id.tv_title3, title3);
        bindText(R.id.tv_no, cancelText);
        bindText(R.id.tv_ok, okText);
        findViewById(R.id.tv_no).setOnClickListener(v -> {
            dismiss();
            if (hintInterface != null) {
                hintInterface.setOnClick(true, false);
            }
        });
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (hintInterface != null) {
                hintInterface.setOnClick(false, true);
            }
        });
    }

    private void bindText(int id, String text) {
        TextView textView = findViewById(id);
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * 取消给 (true, false)，确定给 (false, true)
     */
    public interface HintInterface {
        void setOnClick(boolean cancel, boolean ok);
    }
}
