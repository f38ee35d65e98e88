/*
 * Links app code to the cc.shinichi ImagePreview library. putExtras copies a typed map into an
 * Intent. showImagePreview fills the library's shared getInstance configuration with fixed viewer
 * settings and listeners that only log or draw progress. It neither sets an image list nor opens
 * the viewer; it returns the configured instance for the caller to finish and start.
 */
package com.calmeno.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.listener.OnBigImageClickListener;
import cc.shinichi.library.view.listener.OnBigImageLongClickListener;
import cc.shinichi.library.view.listener.OnBigImagePageChangeListener;
import cc.shinichi.library.view.listener.OnOriginProgressListener;

import com.calmeno.base.R;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public class ImagePreviewHelper {
    /**
     * Each value goes to the first overload whose type check matches. Integer and String are
     * tested before Serializable so that they keep their typed extras. Null values and values of
     * any other type are skipped, and a null map does nothing.
     */
    public static <T> void putExtras(Intent intent, Map<String, T> extras) {
        if (extras == null)
            return;

        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof Integer)
                intent.putExtra(key, (Integer) extras.get(key));
            else if (extras.get(key) instanceof String)
                intent.putExtra(key, (String) extras.get(key));
            else if (extras.get(key) instanceof Serializable)
                intent.putExtra(key, (Serializable) extras.get(key));
            else if (extras.get(key) instanceof Boolean)
                intent.putExtra(key,(Boolean) extras.get(key));

        }
    }

    /**
     * Builds and returns the preview configuration for the given start index and load strategy.
     * original shows the download button.
     */
    public static ImagePreview showImagePreview(Context context, ImagePreview.LoadStrategy loadStrategy, int pos, boolean original) {
        // Each setter returns the same builder, so the chain ends with the configured instance.
        // Closing by tap and by drag in either direction is on, and the close button is hidden.
        // Load errors show the load_failed image without a toast. original only toggles the
        // download button.
        return ImagePreview.getInstance()
                // 上下文
                .setContext(context)
                // 设置从第几张开始看（索引从0开始）
                .setIndex(pos)
                // 图片预览加载策略
                .setLoadStrategy(loadStrategy)
                // 保存的文件夹名称
                .setFolderName(AppInstallUtils.getAppDir()
                        + File.separator + "BigImageView")
                .setZoomTransitionDuration(300)
                .setShowErrorToast(false)
                .setEnableClickClose(true)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setShowCloseButton(false)
                // 关闭按钮图标资源id
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(original)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(true)
                // 指示器的bg资源id
                .setIndicatorShapeResId(R.drawable.shape_indicator_bg)
                .setErrorPlaceHolder(R.drawable.load_failed)
                // 点击回调
                .setBigImageClickListener(new OnBigImageClickListener() {
                    // The click and page-change callbacks only write to the log and change no
                    // state.
                    @Override
                    public void onClick(Activity activity, View view, int position) {
                        Log.d("ImagePreview", "onClick: ");
                    }
                })
                // 长按回调
                .setBigImageLongClickListener(new OnBigImageLongClickListener() {
                    @Override
                    public boolean onLongClick(Activity activity, View view, int position) {
                        Log.d("ImagePreview", "onLongClick: ");
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                })
                // 页面切换回调
                .setBigImagePageChangeListener(new OnBigImagePageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        Log.d("ImagePreview", "onPageScrollStateChanged: ");
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        Log.d("ImagePreview", "onPageScrolled: ");
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.d("ImagePreview", "onPageSelected: ");
                    }
                })
                .setProgressLayoutId(ImagePreview.PROGRESS_THEME_CIRCLE_TEXT, new OnOriginProgressListener() {

                    /**
                     * @param progress - 已经下载的百分比
                     */
                    @Override
                    public void progress(View view, int progress) {
                        // progress is a percentage. The view is the circle-text progress layout
                        // chosen above, and its bar and label are looked up by id on every update.
                        Log.d("ImagePreview", "progress: " + progress);
                        ProgressBar pb = view.findViewById(R.id.sh_progress_view);
                        pb.setProgress(progress);
                        TextView tv = view.findViewById(R.id.sh_progress_text);
                        tv.setText(progress + "%");
                    }

                    @Override
                    public void finish(View view) {
                        Log.d("ImagePreview", "finish: ");
                    }
                });
    }

}
