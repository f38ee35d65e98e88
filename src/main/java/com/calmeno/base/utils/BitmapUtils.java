package com.calmeno.base.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.calmeno.base.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    /**
     * Saves the bitmap as a JPEG into the gallery under the given file name; returns its Uri, or
     * null when it could not be written.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String fileName) {
        String name = fileName.startsWith("/") ? fileName.substring(1) : fileName;
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "_" + name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            return uri;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG to a new file in the cache directory.
     */
    public static File saveBitmapToTempFile(Bitmap bitmap) {
        File file = new File(BaseApplication.getInstance().getCacheDir(), "img_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return file;
    }
}
