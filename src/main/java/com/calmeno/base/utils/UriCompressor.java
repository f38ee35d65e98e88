package com.calmeno.base.utils;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.c.g;
import com.luck.picture.lib.d.b_2;
import com.luck.picture.lib.n.f_2;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

/**
 * 图片压缩<p>
 */
public class UriCompressor implements b_2 {

    @Override
    public void a(final Context context, ArrayList<Uri> uri, final com.luck.picture.lib.f.l callback) {

        // Renaming and the 100 size threshold match MediaCompressor. Results are reported per
        // source string, not by index.
        Luban.with(context).load(uri)
                .ignoreBy(100)
                // 重命名
                .setRenameListener(new OnRenameListener() {
                    @Override
                    public String rename(String filePath) {
                        int index = filePath.lastIndexOf(".");
                        String postfix = index != -1 ? filePath.substring(index) : ".jpg";
                        return f_2.e("CMP_") + postfix;
                    }
                }).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // A path is compressed if g.q accepts it and g.h rejects it, or if g.p rejects it.
                boolean result = g.q(path) && !g.h(path);
                return result || !g.p(path);
            }
        }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                if (callback != null) {
                    callback.a(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String source, Throwable e) {
                if (callback != null) {
                    // A failure reports the source with a null path, so callers must handle null.
                    callback.a(source, null);
                }
            }
        }).launch();
    }
}
