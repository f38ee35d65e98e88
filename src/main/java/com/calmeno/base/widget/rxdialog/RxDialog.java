package com.calmeno.base.widget.rxdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.calmeno.base.widget.rxdialog.base.BindViewHolder;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.listener.OnViewClickListener;

/**
 * 以布局文件构建的弹窗：new RxDialog.Builder(fm).setLayoutRes(..).create().show()
 */
public class RxDialog extends DialogFragment {
    private FragmentManager fragmentManager;
    private int layoutRes;
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOutside = true;
    private DialogInterface.OnKeyListener onKeyListener;
    private OnBindViewListener onBindViewListener;
    private OnViewClickListener onViewClickListener;
    private int[] clickIds = new int[0];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes, container, false);
        final BindViewHolder holder = new BindViewHolder(view);
        for (int id : clickIds) {
            View clickView = holder.getView(id);
            if (clickView != null) {
                clickView.setOnClickListener(v -> {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(holder, v, RxDialog.this);
                    }
                });
            }
        }
        if (onBindViewListener != null) {
            onBindViewListener.bindView(holder);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }
        getDialog().setCanceledOnTouchOutside(cancelableOutside);
        if (onKeyListener != null) {
            getDialog().setOnKeyListener(onKeyListener);
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            window.setAttributes(params);
        }
    }

    public RxDialog show() {
        show(fragmentManager, getClass().getSimpleName());
        return this;
    }

    public RxDialog showDialog() {
        return show();
    }

    public static class Builder {
        private final RxDialog dialog = new RxDialog();

        public Builder(FragmentManager fragmentManager) {
            dialog.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            dialog.layoutRes = layoutRes;
            return this;
        }

        public Builder setLayout(int layoutRes) {
            return setLayoutRes(layoutRes);
        }

        public Builder setLayoutId(int layoutRes) {
            return setLayoutRes(layoutRes);
        }

        /**
         * 宽度为屏幕宽度的 aspect 倍
         */
        public Builder setScreenWidthAspect(Context context, float aspect) {
            dialog.width = (int) (context.getResources().getDisplayMetrics().widthPixels * aspect);
            return this;
        }

        public Builder setWidth(Context context, float aspect) {
            return setScreenWidthAspect(context, aspect);
        }

        public Builder setWidthRatio(Context context, float aspect) {
            return setScreenWidthAspect(context, aspect);
        }

        public Builder setDimAmount(Context context, float aspect) {
            return setScreenWidthAspect(context, aspect);
        }

        public Builder setGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            dialog.onKeyListener = onKeyListener;
            return this;
        }

        public Builder setOnBindViewListener(OnBindViewListener listener) {
            dialog.onBindViewListener = listener;
            return this;
        }

        public Builder setBindViewListener(OnBindViewListener listener) {
            return setOnBindViewListener(listener);
        }

        public Builder setViewHolder(OnBindViewListener listener) {
            return setOnBindViewListener(listener);
        }

        public Builder addOnClickListener(int... ids) {
            dialog.clickIds = ids;
            return this;
        }

        public Builder setViewClickIds(int... ids) {
            return addOnClickListener(ids);
        }

        public Builder setClickableIds(int... ids) {
            return addOnClickListener(ids);
        }

        public Builder addClickViews(int... ids) {
            return addOnClickListener(ids);
        }

        public Builder addClickIds(int... ids) {
            return addOnClickListener(ids);
        }

        public Builder setClickIds(int... ids) {
            return addOnClickListener(ids);
        }

        public Builder setOnViewClickListener(OnViewClickListener listener) {
            dialog.onViewClickListener = listener;
            return this;
        }

        public Builder setViewClickListener(OnViewClickListener listener) {
            return setOnViewClickListener(listener);
        }

        public Builder setOnDialogClickListener(OnViewClickListener listener) {
            return setOnViewClickListener(listener);
        }

        public Builder setOnClickListener(OnViewClickListener listener) {
            return setOnViewClickListener(listener);
        }

        public RxDialog create() {
            return dialog;
        }

        public RxDialog build() {
            return dialog;
        }
    }
}
