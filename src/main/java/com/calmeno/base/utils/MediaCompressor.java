/*
 * Compresses picked media with Luban and writes each result back into the same LocalMedia list
 * before handing that list to the callback. Paths are turned into Uris in list order, so Luban's
 * index i maps back to list item i. Each output is renamed with a CMP_ prefix, and each reported
 * result, success or failure, updates its item. The callback receives the list once, when the item
 * with the last index reports.
 */
package com.calmeno.base.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SdkVersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 图片压缩<p>
 */
public class MediaCompressor implements CompressEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list, OnCallbackListener<ArrayList<LocalMedia>> callback) {
        // Each entry is turned into a Uri: content and http strings are parsed as they are,
        // and any other string is treated as a file path and wrapped with Uri.fromFile.
        List<Object> paths = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String availablePath = list.get(i).getAvailablePath();
            boolean flag = PictureMimeType.isContent(availablePath) || PictureMimeType.isHasHttp(availablePath);
            Object path = flag ? Uri.parse(availablePath) : Uri.fromFile(new File(availablePath));
            paths.add(path);
        }
        // An empty input is handed back at once, since no compress result with a last index would
        // ever arrive to trigger the callback.
        if (paths.size() == 0) {
            callback.onCall(list);
            return;
        }

        // Files at or below 100 (Luban's ignoreBy size) are left uncompressed, and the filter lets
        // through only local image paths.
        Luban.with(context).load(paths)

                .ignoreBy(100)

                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return PictureMimeType.isUrlHasImage(path) && !PictureMimeType.isHasHttp(path);
                    }
                })

                // 重命名
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        // Keeps the source extension: "/a/b.png" becomes a CMP_ name ending in
                        // ".png", and a path with no dot gets ".jpg".
                        int index = filePath.lastIndexOf(".");
                        String  postfix = index != -1 ? filePath.substring(index) : ".jpg";
                        return DateUtils.getCreateFileName("CMP_") + postfix;
                    }
                })

                // 监听压缩的结果
                .setCompressListener(new OnCompressListener() {

                    @Override
                    public void onError(int i, Throwable e) {
                        // An index of -1 matches no item, so it changes nothing and does not fire
                        // the callback.
                        if (i != -1) {
                            LocalMedia item = list.get(i);
                            // A failed item is marked uncompressed with no compress or sandbox
                            // path.
                            item.setCompressed(false);
                            item.setCompressPath(null);
                            item.setSandboxPath(null);
                            if (i == list.size() - 1) {
                                callback.onCall(list);
                            }
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int i, File compressFile) {
                        LocalMedia item = list.get(i);
                        // Only an existing file with a non-empty path updates the item; otherwise
                        // the item keeps its earlier values, but the last index still fires the
                        // callback.
                        if (compressFile.exists() && !TextUtils.isEmpty(compressFile.getAbsolutePath())) {
                            // 当前结果是否压缩
                            item.setCompressed(true);

                            // 压缩结果的路径
                            item.setCompressPath(compressFile.getAbsolutePath());

                            // On Android 10 and later the sandbox path is the compressed file;
                            // otherwise it is cleared.
                            item.setSandboxPath(SdkVersionUtils.isQ() ? item.getCompressPath() : null);
                        }
                        if (i == list.size() - 1) {
                            callback.onCall(list);
                        }
                    }
                }).launch();
    }
}
