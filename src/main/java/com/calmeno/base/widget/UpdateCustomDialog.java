/*
 * Builds and shows an update prompt dialog with a version label, release notes, an update button
 * and a close image. Callers configure a CustomDialogBuilder through chained setters. build() then
 * inflates the layout, wires the two click handlers to the optional callbacks, sizes the window
 * relative to the screen and shows the dialog. The isforce flag passed to builder() decides
 * whether the user can leave: when it is set, the update button keeps the dialog open and the
 * close image finishes the hosting activity instead of dismissing the dialog.
 */
package com.calmeno.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.calmeno.base.R;
import com.calmeno.common.utils.StringUtils;

/**
 * 描述 自定义对话框
 **/
public class UpdateCustomDialog extends Dialog {
    public UpdateCustomDialog(Context context)
    {
        super(context);
    }

    public static CustomDialogBuilder builder(Context context, boolean isforce)
    {
        return new CustomDialogBuilder(context, isforce);
    }

    public UpdateCustomDialog(Context context, int theme)
    {
        super(context, theme);
    }


    /**
     *
     * 描述 dialog builder
     **/
    public static class CustomDialogBuilder {
        private Context mContext = null;
        /**
         * Width and height are fractions of the screen size, and zero means not set.
         */
        private double mWidth = 0;
        private double mHeight = 0;
        /**
         * This value is passed straight to View.setVisibility, so it takes View.VISIBLE, INVISIBLE
         * or GONE.
         */
        private int mIsCloseVisible = View.VISIBLE;
        private boolean mCancelable = true;
        private IUpdateButton mIUpdateButton = null;
        private ICloseImage mICloseImage = null;
        private String content = "";
        private String versionName = "";
        private UpdateCustomDialog dialog;
        private boolean isforce;

        public CustomDialogBuilder(Context context,boolean isforce) {
            this.mContext = context;
            this.isforce = isforce;
        }

        public CustomDialogBuilder setContent(String content){
            this.content = content;
            return this;
        }

        public CustomDialogBuilder setVersionName(String versionName){
            this.versionName = versionName;
            return this;
        }

        public CustomDialogBuilder setWidth(double width){
            mWidth = width;
            return this;
        }

        public CustomDialogBuilder setHeight(double height){
            mHeight = height;
            return this;
        }

        public CustomDialogBuilder setUpdateOnClick(IUpdateButton callback){
            mIUpdateButton = callback;
            return this;
        }

        public CustomDialogBuilder setCloseOnClick(ICloseImage callback){
            mICloseImage = callback;
            return this;
        }
        public CustomDialogBuilder setCloseVisable(int isVisable){
            mIsCloseVisible = isVisable;
            return this;
        }

        public CustomDialogBuilder setCancelable(boolean isCancelable){
            mCancelable = isCancelable;
            return this;
        }

        private boolean isValidContext(Context c) {
            // The context is cast to Activity, so a builder created with any other kind of Context
            // throws ClassCastException here.
            Activity a = (Activity)c;

            if (a.isDestroyed() || a.isFinishing()) {
                Log.i("YXH", "Activity is invalid. isDestoryed-->" +
                        a.isDestroyed() + " isFinishing-->" + a.isFinishing());
                return false;
            } else {
                return true;
            }
        }

        public UpdateCustomDialog build() {

            // If the activity is destroyed or finishing, nothing is created and build() returns
            // null, so callers must check the result.
            if(isValidContext(mContext)){
                dialog = new UpdateCustomDialog(mContext, R.style.custom_dialog);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                View itemView = inflater.inflate(R.layout.dialog_update_layout, null);
                TextView updateBtn = itemView.findViewById(R.id.update_btn);
                TextView cancelText = itemView.findViewById(R.id.tv_cancel);
                ImageView closeImage = itemView.findViewById(R.id.close_img);
                TextView versionText = itemView.findViewById(R.id.version_text);
                TextView contentText = itemView.findViewById(R.id.update_content);

                // Empty content falls back to the default string resource. The version label is
                // always prefixed with v, so 2.1.0 shows as v2.1.0.
                if(StringUtils.isEmpty(content)){
                    contentText.setText(R.string.verson_content);
                }else {
                    contentText.setText(content);
                }

                versionText.setText("v"+versionName);

                dialog.setContentView(itemView);
                // Touching outside never closes the dialog, while back-key cancellation follows
                // setCancelable, which defaults to true.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(mCancelable);


                closeImage.setVisibility(mIsCloseVisible);
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close callback runs first. A non-forced dialog is then dismissed,
                        // while a forced one stays open and its hosting activity is finished.
                        if(mICloseImage != null){
                            mICloseImage.close();
                        }
                        if(!isforce){
                            dialog.dismiss();
                        }

                        if(isforce){
                            ((Activity) mContext).finish();
                        }
                    }
                });
                updateBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(mIUpdateButton != null){
                            mIUpdateButton.update();
                        }
                        // In forced mode the update button leaves the dialog showing, so this
                        // button cannot be used to get rid of it.
                        if(!isforce){
                            dialog.dismiss();
                        }
                    }
                });
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams p = dialogWindow.getAttributes();

                // A height fraction of 0.5 on a 2000-pixel-tall screen gives 1000 pixels. With no
                // height set, the window keeps the height from its attributes.
                if(mHeight != 0){
                    p.height = (int) (ScreenUtils.getScreenHeight() * mHeight);

                }

                if(mWidth != 0){
                    p.width = (int) (ScreenUtils.getScreenWidth() * mWidth);
                }else{
                    // Without an explicit width the dialog takes 85% of the screen width, for
                    // example 918 pixels on a 1080-pixel-wide screen.
                    p.width = (int) (ScreenUtils.getScreenWidth() * 0.85);
                }
                dialogWindow.setAttributes(p);

                // The dialog is shown here, so the returned instance is already visible.
                dialog.show();
                return dialog;
            }else{
                return null;
            }

        }
    }

    public interface ICloseImage
    {
        void close();
    }

    public interface IUpdateButton
    {
        void update();
    }
}
