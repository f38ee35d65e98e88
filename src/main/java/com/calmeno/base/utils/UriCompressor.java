/*
 * Compresses a list of Uris with Luban for the picture picker's file compression step and reports
 * each source separately. Files under the size threshold are skipped, and outputs get a CMP_ name
 * with the source extension. Each result goes to the callback keyed by the source string: the
 * compressed file's absolute path on success, or null on failure.
 */
package com.calmeno.base.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 图片压缩<p>
 */
public class UriCompressor implements CompressFileEngine {

    @Override
    public void onStartCompress(final Context context, ArrayList<Uri> uri, final OnKeyValueResultCallbackListener callback) {

        Luban.with(context).load(uri)
                .ignoreBy(100)
                // 重命名
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        int index = filePath.lastIndexOf(".");
                        // The text from the last dot on is kept as the extension, and ".jpg" is
                        // used when the path has no dot.
                        String postfix = index != -1 ? filePath.substring(index) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                }).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // A local image path is compressed, and so is any path that is not a gif.
                boolean result = PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
                return result || !PictureMimeType.isUrlHasGif(path);
            }
        }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // With a null callback compression still runs, but its results reach no one.
                if (callback != null) {
                    callback.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (callback != null) {
                    callback.onCallback(source, null);
                }
            }
        }).launch();
    }
}
