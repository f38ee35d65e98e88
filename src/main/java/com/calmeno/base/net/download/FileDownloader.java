/*
 * Downloads a URL through Retrofit's asynchronous callback API. A successful streamed body is
 * handed to DownloadTask, which writes it to disk off the main thread. The RequestListener
 * brackets the work: start is called before the call is enqueued, and end is called here on HTTP
 * errors or transport failures, or later by DownloadTask once the file is written. Query
 * parameters come from the static map shared through HttpCreator, and that map is cleared after
 * every response or failure, so parameters apply to one download only.
 */
package com.calmeno.base.net.download;

import android.os.AsyncTask;

import com.blankj.utilcode.util.StringUtils;
import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.net.HttpCreator;
import com.calmeno.base.net.ResponseThrowable;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.RequestListener;
import com.calmeno.base.net.callback.StringCallback;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载类
 */
public final class FileDownloader {

    //参数
    private static final WeakHashMap<String, Object> params = HttpCreator.getParams();

    //下载地址
    private final String url;

    //请求开始回调接口
    private final RequestListener startListener;

    //保存下载文件目录名称
    private final String directory;

    //文件名称
    private final String fileName;

    //文件保存二级目录
    private final String subPath;

    //成功回调
    private final StringCallback successCallback;

    //进度回调
    private final ProgressCallback progressCallback;

    //错误回调
    private final ErrorCallback errorCallback;

    /**
     * Every callback and the listener may be null; each use below checks for that first.
     */
    public FileDownloader(String url,
                          RequestListener startListener,
                          String directory,
                          String fileName,
                          String subPath,
                          StringCallback successCallback,
                          ProgressCallback progressCallback,
                          ErrorCallback errorCallback) {
        this.url = url;
        this.startListener = startListener;
        this.directory = directory;
        this.fileName = fileName;
        this.subPath = subPath;
        this.successCallback = successCallback;
        this.errorCallback = errorCallback;
        this.progressCallback = progressCallback;
     }

    //retrofit单纯下载文件，用@streaming
    public final void download2() {
        // Start is signalled before the call is enqueued, so the listener sees it before any
        // response or failure.
        if (startListener != null) {
            startListener.onRequestStart();
        }

        // The request sends the shared parameter map as it stands at this moment.
        HttpCreator.getHttpService().download(url, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    ResponseBody body = response.body();
                    // The task receives the same callbacks, so the final success or error and the
                    // end signal come from the task on this path.
                    final DownloadTask task = new DownloadTask(startListener, successCallback, progressCallback, errorCallback);
                    String name = fileName;
                    if (StringUtils.isEmpty(name)) {
                        // With no file name given, the text after the last '.' in the URL is used,
                        // so ".../app.apk" gives "apk".
                        name = url.substring(url.lastIndexOf('.') + 1);
                    }
                    // The serial executor makes downloads write to disk one at a time. The
                    // argument order must match the casts in DownloadTask.doInBackground.
                    task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, directory, name, body,subPath);
                    // A task cancelled before it runs never reaches onPostExecute, so the end
                    // signal is sent here instead.
                    if (task.isCancelled() && startListener != null) {
                        startListener.onRequestEnd();
                    }
                }else {
                    if (errorCallback != null) {
                        // A non-2xx response reports the HTTP status code and reason phrase.
                        errorCallback.onError(response.code(), response.message());
                    }
                    if (startListener != null) {
                        startListener.onRequestEnd();
                    }
                }
                // Clearing the shared map keeps these parameters out of the next request.
                HttpCreator.getParams().clear();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // ExceptionHandle turns the transport Throwable into the code and message passed
                // to ErrorCallback.
                ResponseThrowable throwable =
                        ExceptionHandle.handleException(t);
                if (errorCallback != null) {
                    errorCallback.onError(throwable.code,throwable.message);
                }
                if (startListener != null) {
                    startListener.onRequestEnd();
                }
                HttpCreator.getParams().clear();
            }
        });
    }
}
