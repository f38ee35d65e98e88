/*
 * Declares Retrofit calls that each take their target through @Url, so one interface serves any
 * path. Each returns the body as a String, except download, which streams raw bytes. Parameters
 * travel in the query string for get, delete and download, and as form fields for post and put.
 * The raw and upload variants send bodies the caller builds.
 */
package com.calmeno.base.net;

import java.util.List;
import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface HttpService {

    /**
     * get请求
     * get请求不支持@Body注解，参数以@QueryMap拼接在url后面
     *
     * @param url    请求的url
     * @param params 请求的参数列表
     */
    @GET
    Call<String> get(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    /**
     * Each map entry becomes a url-encoded form field in the body, e.g. {name=a} sends name=a.
     */
    @POST
    @FormUrlEncoded
    Call<String> post(@Url String url,
                      @FieldMap WeakHashMap<String, Object> params);


    @PUT
    @FormUrlEncoded
    Call<String> put(@Url String url,
                     @FieldMap WeakHashMap<String, Object> params);


    /**
     * 以@Body注解来put提交json、xml等数据
     */

    @PUT
    Call<String> putRaw(@Url String url, @Body RequestBody request);

    /**
     * 以@Body注解来post提交json、xml等数据
     */
    @POST
    Call<String> postRaw(@Url String url, @Body RequestBody request);


    /**
     * 文件上传
     * 可以上传单个Part、Part列表或整个MultipartBody
     */
    @Multipart
    @POST
    Call<String> upload(@Url String url, @Part MultipartBody.Part file);

    @Multipart
    @POST
    Call<String> upload(@Url String url, @Part List<MultipartBody.Part> files);

    @POST
    Call<String> upload(@Url String url, @Body MultipartBody body);


    /**
     * As with get, the parameters are appended as a query string.
     */
    @DELETE
    Call<String> delete(@Url String url, @QueryMap WeakHashMap<String, Object> params);


    /**
     * 文件下载
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url, @QueryMap WeakHashMap<String, Object> params);


}
