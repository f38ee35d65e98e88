/*
 * Collects the URL, a raw body or a file for an ApiRequest. Parameters are written straight into
 * the static map shared with HttpCreator, so they exist before builder() is called and stay there
 * until a request clears them.
 */
package com.calmeno.base.net.request;

import com.calmeno.base.net.HttpCreator;

import java.io.File;
import java.util.WeakHashMap;

import okhttp3.RequestBody;

/**
 * 网络请求类构建类
 */
public final class RequestBuilder {

    //url
    private String url;
    //请求参数
    private static final WeakHashMap<String, Object> params = HttpCreator.getParams();
    //请求体
    private RequestBody body;
    //上传的文件
    private File file;


    /**
     * Package-private, so instances come from ApiRequest.builder().
     */
    RequestBuilder() {
        this.url = null;
        this.body = null;
        this.file = null;
    }

    /**
     * Passes the shared map itself, not a copy.
     */
    public final ApiRequest builder() {
        return new ApiRequest(url, params, body, file);
    }

    public final RequestBuilder setFile(File file) {
        this.file = file;
        return this;
    }

    /**
     * The File is created from the path without checking that it exists.
     */
    public final RequestBuilder setFilePath(String filePath) {
        this.file = new File(filePath);
        return this;
    }

    public final RequestBuilder param(String key, Object parameter) {
        params.put(key, parameter);
        return this;
    }

    /**
     * Entries are copied into the shared map, so later changes to the argument are not reflected.
     */
    public final RequestBuilder params(WeakHashMap<String, ?> params) {
        RequestBuilder.params.putAll(params);
        return this;
    }


    public final RequestBuilder url(String url) {
        this.url = url;
        return this;
    }
}
