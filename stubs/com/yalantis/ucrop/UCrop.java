// Stand-in for the LuckSiege uCrop fork (not served): only the members this app calls. There is no crop
// screen: start() copies each source image unchanged to its output and hands the result to the fragment
// as the crop screen would, so the picker flow runs on with the uncropped images.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    public static final int RESULT_ERROR = 96;

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(@NonNull Uri source, @NonNull Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    /** The options set up the crop screen, which this stand-in does not have. */
    public UCrop withOptions(@NonNull Options options) {
        return this;
    }

    /** The engine loads images for the crop screen, which this stand-in does not have. */
    public void setImageEngine(UCropImageEngine engine) {
    }

    public void start(@NonNull Context context, @NonNull final Fragment fragment, final int requestCode) {
        final Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        try {
            if (dataSource == null || dataSource.size() <= 1) {
                File output = new File(destination.getPath());
                copy(context, source.toString(), output);
                int[] size = imageSize(output);
                data.putExtra(EXTRA_OUTPUT_URI, destination)
                        .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, size[0])
                        .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, size[1])
                        .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, aspectRatio(size));
            } else {
                File directory = new File(destination.getPath()).getParentFile();
                JSONArray outputs = new JSONArray();
                for (int i = 0; i < dataSource.size(); i++) {
                    File output = new File(directory, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                    copy(context, dataSource.get(i), output);
                    int[] size = imageSize(output);
                    outputs.put(new JSONObject()
                            .put("outPutPath", output.getAbsolutePath())
                            .put("imageWidth", size[0])
                            .put("imageHeight", size[1])
                            .put("offsetX", 0)
                            .put("offsetY", 0)
                            .put("aspectRatio", aspectRatio(size)));
                }
                data.putExtra(MediaStore.EXTRA_OUTPUT, outputs.toString());
            }
        } catch (IOException | JSONException e) {
            resultCode = RESULT_ERROR;
            data.putExtra(EXTRA_ERROR, e);
        }
        final int result = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(requestCode, result, data);
            }
        });
    }

    private static void copy(Context context, String from, File to) throws IOException {
        try (InputStream in = from.startsWith("content:")
                ? context.getContentResolver().openInputStream(Uri.parse(from))
                : new FileInputStream(from.startsWith("file:") ? Uri.parse(from).getPath() : from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }

    private static int[] imageSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }

    private static float aspectRatio(int[] size) {
        return size[1] > 0 ? (float) size[0] / size[1] : 0f;
    }

    /** The options set up the crop screen, which this stand-in does not have. */
    public static class Options {
        public void setCircleDimmedLayer(boolean isCircle) {
        }

        public void isCropDragSmoothToCenter(boolean isCropDragSmoothToCenter) {
        }

        public void isForbidSkipMultipleCrop(boolean isForbidSkipMultipleCrop) {
        }

        public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        }
    }
}
