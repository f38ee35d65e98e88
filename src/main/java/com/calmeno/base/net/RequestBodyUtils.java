/*
 * Builds OkHttp request bodies: multipart forms that combine text fields with one file wrapped in
 * UploadRequestBody, url-encoded forms, and JSON. The two getFilesRequests overloads differ only
 * in the file's media type.
 */
package com.calmeno.base.net;

import android.util.Log;

import com.calmeno.common.entity.UploadResultBean;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestBodyUtils {
    public static MediaType videotype = MediaType.parse("application/octet-stream");
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");

    /**
     * @param filePaths     文件完整路径
     * @param fieldName     文件字段
     * @param map           上传文字
     * @param resultBeanUrl 上传回调
     * @param mediaType     文件类型，如 video/mp4、image/*
     * @return 多部分请求体
     */
    public static RequestBody getFilesRequests(String filePaths, String fieldName, Map<String, String> map, UploadCallback<UploadResultBean> resultBeanUrl, MediaType mediaType) {

        // Text fields are added first, in the map's iteration order, and the file part last. An
        // empty map yields a body with only the file, and a null map throws.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //拼接键值对

        for (String key : map.keySet()) {

            builder.addFormDataPart(key, map.get(key));

        }

        File filePath = new File(filePaths);
        // OkHttp reads the file only when the body is written, so the file must still exist when
        // the request is sent. The wrapper receives the upload callback along with the file body.
        RequestBody requestBody = RequestBody.create(mediaType, filePath);
        UploadRequestBody<UploadResultBean> uploadRequestBody = new UploadRequestBody<>(requestBody, resultBeanUrl);
        builder.addFormDataPart(fieldName, filePath.getName(), uploadRequestBody); // 字段名  文件名字   文件对象

        return builder.build();
    }

    /**
     * @param filePaths     文件完整路径
     * @param fieldName     文件字段
     * @param map           上传文字
     * @param resultBeanUrl 上传回调
     * @return 多部分请求体
     */
    public static RequestBody getFilesRequests(String filePaths, String fieldName, Map<String, String> map, UploadCallback<UploadResultBean> resultBeanUrl) {

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        //拼接键值对

        for (String key : map.keySet()) {

            builder.addFormDataPart(key, map.get(key));

        }

        File filePath = new File(filePaths);
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE_PNG, filePath);
        UploadRequestBody<UploadResultBean> uploadRequestBody = new UploadRequestBody<>(requestBody, resultBeanUrl);
        builder.addFormDataPart(fieldName, filePath.getName(), uploadRequestBody); // 字段名  文件名字   文件对象

        return builder.build();
    }

    /**
     * 构建普通表单请求体
     *
     * @param map 表单参数
     * @return 表单请求体
     */
    public static RequestBody toForm(Map<String, String> map) {
        // Produces an application/x-www-form-urlencoded body, adding and logging the pairs in map
        // iteration order.
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : map.keySet()) {
            Log.d("toForm", key + "  " + map.get(key));
            builder.add(key, map.get(key));
        }
        return builder.build();
    }

    /**
     * 构建Json提交体
     *
     * @param json json字符串
     * @return json请求体
     */
    public static RequestBody toJson(String json) {
        // Declaring UTF-8 in the content type makes OkHttp encode the string as UTF-8.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
    }
}
