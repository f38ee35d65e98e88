package com.calmeno.base.net;

import android.content.Context;

import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.net.callback.ErrorCallback;
import com.calmeno.base.net.callback.ProgressCallback;
import com.calmeno.base.net.callback.StringCallback;
import com.calmeno.base.net.download.FileDownloader;
import com.calmeno.base.utils.SignUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 网络请求客户端：表单 POST、文件上传（multipart）与下载
 */
public final class HttpClient {

    private final String url;
    private final HashMap<String, Object> params;
    private final StringCallback success;
    private final ErrorCallback error;
    private final ProgressCallback progress;
    private final Context context;
    private final String loadingText;
    private final File file;
    private final String uploadKey;
    private final String dir;
    private final String extension;

    private HttpClient(Builder builder) {
        this.url = builder.url;
        this.params = builder.params;
        this.success = builder.success;
        this.error = builder.error;
        this.progress = builder.progress;
        this.context = builder.context;
        this.loadingText = builder.loadingText;
        this.file = builder.file;
        this.uploadKey = builder.uploadKey;
        this.dir = builder.dir;
        this.extension = builder.extension;
    }

    public static Builder builder() {
        return new Builder();
    }

    private void showLoading() {
        if (context == null) {
            return;
        }
        if (loadingText == null) {
            Loader.showLoading(context);
        } else {
            Loader.showLoading(context, loadingText);
        }
    }

    public void post() {
        showLoading();
        WeakHashMap<String, Object> fields = new WeakHashMap<>(params);
        // the common parameters and the stored login, as ApiRequest adds them; the sign goes last
        fields.put("device_client", 1);
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        fields.put("token", String.valueOf(AppConstants.LoginPrefs.getUserToken()));
        fields.put("sign", SignUtils.sign(fields));
        HttpCreator.getHttpService().post(url, fields)
                .enqueue(new RequestCallbacks(url, fields, null, success, error));
    }

    public void upload() {
        showLoading();
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        if (progress != null) {
            fileBody = new UploadRequestBody<>(fileBody, new UploadCallback<String>() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }

                @Override
                public void onLoading(long countLength, long currentLength) {
                    progress.onLoading(countLength, currentLength);
                }
            });
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData(uploadKey, file.getName(), fileBody);
        HttpCreator.getHttpService().upload(url, part)
                .enqueue(new RequestCallbacks(url, new WeakHashMap<>(params), null, success, error));
    }

    public void download() {
        showLoading();
        new FileDownloader(url, null, dir, extension, null, success, progress, error).download2();
    }

    public static final class Builder {
        private String url;
        private final HashMap<String, Object> params = new HashMap<>();
        private StringCallback success;
        private ErrorCallback error;
        private ProgressCallback progress;
        private Context context;
        private String loadingText;
        private File file;
        private String uploadKey = "file";
        private String dir;
        private String extension;

        Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder params(Map<String, ?> params) {
            this.params.putAll(params);
            return this;
        }

        public Builder success(StringCallback success) {
            this.success = success;
            return this;
        }

        public Builder error(ErrorCallback error) {
            this.error = error;
            return this;
        }

        public Builder onLoading(ProgressCallback progress) {
            this.progress = progress;
            return this;
        }

        public Builder loading(Context context) {
            this.context = context;
            return this;
        }

        public Builder loading(Context context, String text) {
            this.context = context;
            this.loadingText = text;
            return this;
        }

        public Builder file(File file) {
            this.file = file;
            return this;
        }

        public Builder uploadKey(String uploadKey) {
            this.uploadKey = uploadKey;
            return this;
        }

        public Builder dir(String dir) {
            this.dir = dir;
            return this;
        }

        public Builder extension(String extension) {
            this.extension = extension;
            return this;
        }

        public HttpClient build() {
            return new HttpClient(this);
        }
    }
}
