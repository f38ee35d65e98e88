/*
 * Shows two kinds of loading indicator, an animated image dialog and a text popup. Each one is
 * recorded in a static list so that a single stopLoading call can dismiss them all. The lists hold
 * the indicators, and through them their contexts, until stopLoading clears them.
 */
package com.calmeno.base.net;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.calmeno.base.R;
import com.calmeno.base.utils.DensityUtils;
import com.calmeno.base.utils.GlideOptions;

import java.util.ArrayList;

public class Loader {

    //加载器的集合
    private static final ArrayList<BasePopupView> LOADERS = new ArrayList<>();
    private static final ArrayList<Dialog> DIALOGS = new ArrayList<>();

    /**
     * Builds a 120dp square dialog holding the animated loading image. The user may close it by
     * touching outside or pressing back, but it stays listed until stopLoading. Any exception is
     * printed and swallowed, so the caller continues without a loader.
     */
    public static void showLoading(Context context) {
        try {
            final Dialog dialog = new Dialog(context, R.style.CustomDialog);
            ImageView imageView = new ImageView(context);

            dialog.setContentView(imageView, new ViewGroup.LayoutParams(DensityUtils.dp2px(context, 120f), DensityUtils.dp2px(context, 120f)));
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Glide.with(context).load(R.mipmap.loading).apply(GlideOptions.getInstance().getOptions()).into(imageView);
            if (!dialog.isShowing()) {
                DIALOGS.add(dialog);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses only the indicators still showing, then empties both lists, so a repeat call does
     * nothing.
     */
    public static void stopLoading() {
        if (LOADERS != null) {
            for (final BasePopupView loader : LOADERS) {
                if (loader != null && loader.isShow()) {
                    loader.dismiss();
                }
            }
            LOADERS.clear();
        }
        if (DIALOGS != null) {
            for (final Dialog dialog : DIALOGS) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            DIALOGS.clear();
        }
    }

    public static void showLoading(Context context, String content) {
        BasePopupView loader = new XPopup.Builder(context).asLoading(content);//用于设置加载的等待内容
        LOADERS.add(loader);

        loader.show();
    }
}
