/*
 * Declares the Retrofit endpoints that ApiRequest maps each HttpMethod to.
 */
package com.calmeno.base.net.request;

import com.calmeno.base.base.BaseResponse;

import io.reactivex.Observable;

import java.util.WeakHashMap;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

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

/**
 * Retrofit 网络请求接口
 */
public interface HttpService {
    @GET
    Observable<BaseResponse> get(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    /**
     * POST and PUT send the parameters as form-encoded fields in the request body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> post(@Url String url, @FieldMap WeakHashMap<String, Object> params);

    /**
     * The raw variants send the RequestBody unchanged, with its own content type.
     */
    @POST
    Observable<BaseResponse> postRaw(@Url String url, @Body
            RequestBody body);

    @FormUrlEncoded
    @PUT
    Observable<BaseResponse> put(@Url String url, @FieldMap WeakHashMap<String, Object> params);

    @PUT
    Observable<BaseResponse> putRaw(@Url String url, @Body
            RequestBody body);

    @DELETE
    Observable<BaseResponse> delete(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Url String url, @QueryMap WeakHashMap<String, Object> params);

    /**
     * A multipart POST carrying a single file part.
     */
    @Multipart
    @POST
    Observable<BaseResponse> upload(@Url String url, @Part MultipartBody.Part file);
}
