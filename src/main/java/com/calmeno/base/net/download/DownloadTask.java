/*
 * Saves a downloaded ResponseBody to a local file on a background thread, reporting progress after
 * every chunk it copies. doInBackground takes four Object arguments in a fixed order (directory,
 * name, body, sub path) and passes them to one of the static save helpers. Each helper builds the
 * target File in its own way and then calls writeBody. On the main thread, onPostExecute checks
 * whether the file exists: if it does, the path goes to the success callback; if not, the error
 * callback is called. In both cases the request listener is told the request has ended.
 */
package com.calmeno.base.net.download;

import android.os.AsyncTask;

import com.calmeno.base.net.ExceptionHandle;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.RequestListener;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 文件下载异步线程类
 */
final class DownloadTask extends AsyncTask<Object, Void, File> {

    //请求开始回调接口
    private final RequestListener listener;

    //网络请求成功回调接口
    private final StringCallback successCallback;

    //文件加载进度回调接口
    private final ProgressCallback progressCallback;

    private final ErrorCallback errorCallback;

    DownloadTask(RequestListener listener,
                 StringCallback successCallback,
                 ProgressCallback progressCallback,
                 ErrorCallback errorCallback) {
        this.listener = listener;
        this.successCallback = successCallback;
        this.progressCallback = progressCallback;
        this.errorCallback = errorCallback;
    }



    //把整个下载文件由一个InputStream保存到本地文件中
    private static void writeBody(ResponseBody body, File file, ProgressCallback callback) {
        // The streams are declared outside the try block so that the finally block can close
        // whichever of them were actually opened.
        InputStream is = null;
        InputStream bis = null;
        FileOutputStream fos = null;
        OutputStream bos = null;
        try {
            // OkHttp returns -1 when the length is unknown, so the total passed to the progress
            // callback can be -1.
            long len = body.contentLength();
            is = body.byteStream();
            bis =  new BufferedInputStream(is);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);

            // Progress is reported once per read. For a 10000-byte body where every read fills the
            // 4096-byte buffer, the callback gets 4096, 8192 and then 10000.
            byte[] data = new byte[4096];
            int readLen;
            long total = 0;

            // read returns -1 at the end of the stream, which ends the copy loop.
            while ((readLen = bis.read(data)) != -1) {
                bos.write(data, 0, readLen);
                total += readLen;
                if (callback != null) {
                    callback.onLoading(len, total);
                }
            }
            // Flushing writes out the buffered bytes before the streams are closed in the finally
            // block.
            bos.flush();
            fos.flush();
        } catch (IOException e) {
            // An IOException is logged and the incomplete file is removed, so the caller gets the
            // error callback instead of the file.
            e.printStackTrace();
            file.delete();

        } finally {
            try {
                // The buffered wrappers are closed before the streams they wrap.
                if (bos != null) {
                    bos.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (bis != null) {
                    bis.close();
                }
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //保存文件到指定路径中
    //@path文件保存的全路径（包括文件名）
    public static File saveTo(ResponseBody body, String path, ProgressCallback callback) {
        //生成目标文件
        File file = new File(path);
        writeBody(body,file,callback);
        return file;
    }

    //保存文件到指定的目录中
    //@path文件保存的目录
    //@fileName文件名
    public static File saveToDir(ResponseBody body, String path, String fileName, ProgressCallback callback) {
        //生成目标文件
        File file =  FileUtil.getFile(path, fileName);
        // The target file is resolved by FileUtil from the directory and the file name.
        writeBody(body,file,callback);
        return file;
    }



    //保存文件到指定的目录及目录下的文件夹中
    //@path文件保存的目录
    //@fileName文件名
   //@fileDir文件夹
    public static File saveToDirWithSubPath(ResponseBody body, String path, String fileName,String fileDir, ProgressCallback callback) {
        //生成目标文件
        File file =  FileUtil.createTimestampedFile(path, fileName,fileDir);
        // The target file is resolved by FileUtil from the directory, the file name and the sub
        // folder name.
        writeBody(body,file,callback);
        return file;
    }


    //后台下载任务
    @Override
    protected File doInBackground(Object... params) {
        // The casts require the caller to pass exactly these types in this order; anything else
        // throws ClassCastException.
        String path = (String) params[0];
        String name = (String) params[1];
        ResponseBody body = (ResponseBody) params[2];
        String subPath = (String)params[3];

        //默认保存目录
        if (path == null || path.equals("")) {
            // An empty or null directory falls back to this default directory name.
            path = "down_loads";
        }
        //保存下载文件的文件名
        if (name == null || name.equals("")) {
            // A null name becomes an empty string, so the toUpperCase call below does not throw.
            name = "";
        }

        // With no subPath, the name is upper-cased to form the file name and used unchanged as the
        // folder name; for example "apk" gives file "APK" in folder "apk". With a subPath, the
        // subPath becomes the file name directly under path.
        if (subPath == null) {
            return saveToDirWithSubPath(
                    body,
                    path,
                    name.toUpperCase() ,
                    name,
                    progressCallback);
        }else {
            return saveToDir(body, path, subPath, progressCallback);
        }
    }

    @Override
    protected void onPostExecute(File file) {
        super.onPostExecute(file);
        // Whether the file exists decides the outcome, because writeBody deletes the file when the
        // copy fails.
        if (successCallback != null && file.exists()) {
            successCallback.onSuccess(file.getPath());
        } else if (errorCallback != null && !file.exists()) {
            errorCallback.onError(ExceptionHandle.CODE_UNKNOWN, "下载失败");
        }
        // The end of the request is reported on both the success and the failure path.
        if (listener != null) {
            listener.onRequestEnd();
        }
    }
}
