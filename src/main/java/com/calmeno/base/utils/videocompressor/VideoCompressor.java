/*
 * Runs a video conversion in the background and reports its lifecycle to an optional listener.
 * Each static entry point builds a CompressTask with a fixed mode number (1, 2 or 3), starts it
 * with the source and destination paths, and returns the running task. On the worker thread, the
 * task passes the paths and mode to the VideoController singleton and forwards its progress
 * through publishProgress. AsyncTask then delivers onStart, onProgress and onSuccess or onFailure
 * on the main thread.
 */
package com.calmeno.base.utils.videocompressor;

import android.os.AsyncTask;
import android.util.Log;

public class VideoCompressor {
    private static final String TAG = "h";

    public interface VideoCompressListener {
        void onStart();
        void onSuccess();
        void onFailure();
        void onProgress(float percent);
    }

    /**
     * The task is started before it is returned, so the caller only receives an AsyncTask that is
     * already running.
     */
    public static CompressTask compressVideo(final String srcPath,final String destPath,final VideoCompressListener listener) {
        CompressTask task = new CompressTask(listener, 1);
        task.execute(srcPath, destPath);
        return task;
    }

    public static CompressTask compressVideoMode3(final String srcPath,final String destPath,final VideoCompressListener listener) {
        CompressTask task = new CompressTask(listener, 3);
        task.execute(srcPath, destPath);
        return task;
    }

    public static CompressTask compressVideoMode2(final String srcPath,final String destPath,final VideoCompressListener listener) {
        CompressTask task = new CompressTask(listener, 2);
        task.execute(srcPath, destPath);
        return task;
    }

    /**
     * Params are the two paths, Progress is a float percentage, and Result is the converter's
     * success flag.
     */
    public static class CompressTask extends AsyncTask<String, Float, Boolean> {

        private VideoCompressListener listener;
        private int mode;

        public CompressTask(final VideoCompressListener listener, final int mode) {
            this.listener = listener;
            this.mode = mode;
        }

        @Override
        protected Boolean doInBackground(final String... params) {
            // The paths must be passed as source then destination, and at least two are needed,
            // otherwise indexing params throws.
            Log.d("doInBackground", params[0] + "   " + params[1]);
            return VideoController.getInstance().convertVideo(params[0], params[1], mode, new VideoController.CompressProgressListener() {
                @Override
                public void onProgress(final float percent) {
                    // The converter calls this on the worker thread; publishProgress moves the
                    // value to onProgressUpdate on the main thread.
                    publishProgress(percent);
                }
            });
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            if (listener != null) {
                // A true result from convertVideo maps to onSuccess, and anything else maps to
                // onFailure.
                if (result) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }

        @Override
        protected void onProgressUpdate(final Float... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                // Only the first published value is used, because each publishProgress call
                // carries a single percent.
                listener.onProgress(values[0]);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }
    }

}
