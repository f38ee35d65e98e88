/*
 * Builds a two-button confirmation dialog from a fixed layout and shows it straight away. Callers
 * get a CustomDialogBuilder from builder() and chain setters that only store values. build() then
 * inflates the layout and applies the title, message, button texts and colours. It wires both
 * buttons to run their optional callback and dismiss, sizes the window relative to the screen, and
 * shows the dialog. build() returns null instead of a dialog when the Activity behind the context
 * is finishing or destroyed. NegativeButton and PositiveButton are the callback types the buttons
 * invoke.
 */
package com.calmeno.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.calmeno.base.R;
import com.calmeno.common.utils.StringUtils;

/**
 * 对话框
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * This is equivalent to new CustomDialogBuilder(context), so that a call chain can start from
     * the dialog class.
     */
    public static CustomDialogBuilder builder(Context context) {
        return new CustomDialogBuilder(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static class CustomDialogBuilder {

        /**
         * This must be an Activity, because build() checks it through a cast in isValidContext.
         */
        private Context mContext = null;
        private String mTitle = null;
        private String mPositiveText = null;
        private String mNegativeText = null;
        private String message = null;

        /**
         * When both a Spanned and a String message are set, the Spanned is applied last in build()
         * and so wins.
         */
        private Spanned spanned = null;
        /**
         * Width and height are fractions of the screen size, and 0 means not set. An unset height
         * keeps the window default, while an unset width falls back to 78% of the screen width.
         */
        private double mWidth = 0;
        private double mHeight = 0;
        /**
         * This holds a View visibility constant. Only View.GONE has an effect, and it hides both
         * the negative button and the divider line.
         */
        private int mIsNegativeVisible = 0;
        /**
         * This is passed straight to setVisibility. The default 0 equals View.VISIBLE, so the
         * title shows unless it is changed.
         */
        private int mIsTitleVisible = 0;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;
        /**
         * 取消按钮颜色
         */
        private int mNegativeTextColor = R.color.text_black_normal;
        /**
         * 确定按钮颜色
         */
        private int mPositiveTextColor = R.color.text_black_normal;
        private NegativeButton mNegativeButton = null;

        private PositiveButton mPositiveButton = null;

        /**
         * build() assigns this field. The button listeners read it when a button is clicked, not
         * when they are created.
         */
        private CustomDialog dialog;

        /**
         * Constructor
         */
        public CustomDialogBuilder(Context context) {
            this.mContext = context;
        }

        /**
         * Set the Dialog message from a string resource
         */
        public CustomDialogBuilder setMessage(int title) {
            // The resource must hold plain text, because getText returns a CharSequence that is
            // cast to String.
            this.message = (String) mContext.getText(title);
            return this;
        }

        public CustomDialogBuilder setGravity(int gravity) {
            this.mGravity = gravity;
            return this;
        }

        public CustomDialogBuilder setCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        /**
         * Set the Dialog message from String
         */
        public CustomDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setHeight(double height) {
            this.mHeight = height;
            return this;
        }

        public CustomDialogBuilder setWidth(double width) {
            this.mWidth = width;
            return this;
        }

        /**
         * Pass View.GONE to hide the negative button; VISIBLE and INVISIBLE both leave it shown.
         */
        public CustomDialogBuilder setIsNegativeVisable(int isVisable) {
            this.mIsNegativeVisible = isVisable;
            return this;
        }

        /**
         * Expects View.VISIBLE, View.INVISIBLE or View.GONE, because build() passes the value to
         * setVisibility unchanged.
         */
        public CustomDialogBuilder setTitleVisiable(int visiable) {
            this.mIsTitleVisible = visiable;
            return this;
        }

        public CustomDialogBuilder setTitle(int title) {
            this.mTitle = (String) mContext.getText(title);
            return this;
        }

        public CustomDialogBuilder setTitle(String title) {
            this.mTitle = title;
            return this;
        }

        /**
         * This overload does not clear a String message, but the Spanned still takes precedence in
         * build().
         */
        public CustomDialogBuilder setMessage(Spanned spanned) {
            this.spanned = spanned;
            return this;
        }

        /**
         * Set the positive button text
         */
        public CustomDialogBuilder setPositiveText(String positiveButtonText) {
            this.mPositiveText = positiveButtonText;
            return this;
        }

        public CustomDialogBuilder setNegativeText(String negativeButtonText) {
            this.mNegativeText = negativeButtonText;
            return this;
        }

        public CustomDialogBuilder setNegativeText(int negativeButtonText) {
            this.mNegativeText = (String) mContext.getText(negativeButtonText);
            return this;
        }

        public CustomDialogBuilder setPositiveText(int positiveButtonText) {
            this.mPositiveText = (String) mContext.getText(positiveButtonText);
            return this;
        }

        public CustomDialogBuilder setNegativeTextColor(int textColor) {
            this.mNegativeTextColor = textColor;
            return this;
        }

        public CustomDialogBuilder setPositiveTextColor(int textColor) {
            this.mPositiveTextColor = textColor;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(NegativeButton negativeButton) {
            this.mNegativeButton = negativeButton;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(PositiveButton positiveButton) {
            this.mPositiveButton = positiveButton;
            return this;
        }

        /**
         * A context that is not an Activity throws ClassCastException here. Otherwise this returns
         * false, and logs both states, when the Activity is destroyed or finishing.
         */
        private boolean isValidContext(Context c) {
            final Activity a = (Activity) c;
            if (!a.isDestroyed() && !a.isFinishing()) {
                return true;
            } else {
                Log.i("YXH", "Activity is invalid. isDestoryed-->" + a.isDestroyed() + " isFinishing-->" + a.isFinishing());
                return false;
            }
        }

        /**
         * Create the custom dialog
         */
        public CustomDialog build() {
            // The dialog is only built while its Activity is alive.
            if (isValidContext(mContext)) {
                dialog = new CustomDialog(mContext, R.style.custom_dialog);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View layout = inflater.inflate(R.layout.dialog_custom_layout, null);
                TextView txtTitle = layout.findViewById(R.id.dialog_title);
                TextView content = layout.findViewById(R.id.dialog_content);
                View driverLine = layout.findViewById(R.id.driver_line);
                content.setGravity(mGravity);
                txtTitle.setVisibility(mIsTitleVisible);
                // An empty or null title keeps whatever text the layout defines.
                if (StringUtils.isNotEmpty(mTitle))
                    txtTitle.setText(mTitle);
                if (StringUtils.isNotEmpty(message))
                    content.setText(message);
                // This runs after the String message, so a Spanned message replaces it.
                if (spanned != null) {
                    content.setText(spanned);
                }

                dialog.setContentView(layout);
                // Touches outside the dialog never close it. The back key is still governed by
                // mCancelable, which is applied a few steps later.
                dialog.setCanceledOnTouchOutside(false);

                Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
                negativeButton.setClickable(true);
                Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
                positiveButton.setClickable(true);
                // The colour fields hold colour resource ids, which are resolved to colour values
                // here.
                negativeButton.setTextColor(ContextCompat.getColor(mContext, mNegativeTextColor));
                positiveButton.setTextColor(ContextCompat.getColor(mContext, mPositiveTextColor));
                dialog.setCancelable(mCancelable);
                if (StringUtils.isNotEmpty(mNegativeText)) {
                    negativeButton.setText(mNegativeText);
                }
                if (StringUtils.isNotEmpty(mPositiveText)) {
                    positiveButton.setText(mPositiveText);
                }
                // Only GONE is checked. INVISIBLE leaves the button visible, and the divider stays
                // as well.
                if (mIsNegativeVisible == View.GONE) {
                    driverLine.setVisibility(View.GONE);
                    negativeButton.setVisibility(View.GONE);
                }

                // In both click listeners the callback runs first and the dialog is then
                // dismissed, even when no callback was set.
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mNegativeButton != null) {
                            mNegativeButton.negative(v);
                        }
                        dialog.dismiss();
                    }
                });

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (mPositiveButton != null) {
                            mPositiveButton.positive(v);
                        }
                        dialog.dismiss();
                    }
                });

                Window window = dialog.getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                // For example, a height of 0.5 on a 2000 px tall screen gives a window height of
                // 1000 px.
                if (mHeight != 0) {
                    wl.height = (int) (ScreenUtils.getScreenHeight() * mHeight);
                }
                if (mWidth != 0) {
                    wl.width = (int) (ScreenUtils.getScreenWidth() * mWidth);
                } else {
                    // For example, on a 1080 px wide screen the default width is (int)(1080 *
                    // 0.78) = 842 px.
                    wl.width = (int) (ScreenUtils.getScreenWidth() * 0.78);
                }
                window.setAttributes(wl);
                // build() shows the dialog itself, so callers receive a dialog that is already on
                // screen.
                dialog.show();
                return dialog;
            } else {
                // A null return means nothing was shown, so callers must handle null.
                return null;
            }
        }
    }

    public interface NegativeButton {
        void negative(View view);
    }

    public interface PositiveButton {
        void positive(View view);
    }

}
