package com.calmeno.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileUtil {

    /**
     * Authority of the app's FileProvider (see AndroidManifest.xml).
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.calmeno.renrenchong.fileprovider";

    /**
     * Saves the first frame of the video as a JPEG in the cache directory and returns its path.
     */
    public static String saveVideoFrame(String videoPath, Context context, String prefix) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } finally {
            retriever.release();
        }
        if (frame == null) {
            throw new IOException("no frame in " + videoPath);
        }
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                prefix + "_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Size in bytes of a file, or of everything under a directory.
     */
    public static long getTotalSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getTotalSize(child);
            }
        }
        return size;
    }

    public static File getFile(String dir, String fileName) {
        File directory = toDir(dir);
        return new File(directory, fileName);
    }

    /**
     * A new file named prefix_yyyyMMdd_HHmmss.extension in the directory.
     */
    public static File createTimestampedFile(String dir, String prefix, String extension) {
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(toDir(dir), prefix + "_" + time + "." + extension);
    }

    private static File toDir(String dir) {
        File directory = new File(dir);
        if (!directory.isAbsolute()) {
            directory = new File(Environment.getExternalStorageDirectory(), dir);
        }
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }
}
