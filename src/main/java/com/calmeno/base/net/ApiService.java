package com.calmeno.base.net;

import com.calmeno.base.base.BaseResponse;
import com.calmeno.common.entity.CommentResultBean;
import com.calmeno.common.entity.InquityDiseaseResultsBean;
import com.calmeno.common.entity.InquityHotDoctorResultBean;
import com.calmeno.common.entity.PetListResultsBean;
import com.calmeno.common.entity.RegisterResultBean;
import com.calmeno.common.entity.RegisterResultsBean;
import com.calmeno.common.entity.UploadResultBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 表单接口：请求体由 RequestBodyUtils.toForm / getFilesRequests 构建
 */
public interface ApiService {

    @POST
    Observable<BaseResponse> requestPostData(@Url String url, @Body RequestBody body);

    @POST
    Observable<PetListResultsBean> requestPetList(@Url String url, @Body RequestBody body);

    @POST
    Observable<RegisterResultsBean> requestLogin(@Url String url, @Body RequestBody body);

    @POST
    Observable<RegisterResultsBean> requestRegister(@Url String url, @Body RequestBody body);

    @POST
    Observable<RegisterResultBean> requestCode(@Url String url, @Body RequestBody body);

    @POST
    Observable<InquityDiseaseResultsBean> requestDiseasesList(@Url String url, @Body RequestBody body);

    @POST
    Observable<CommentResultBean> requestComment(@Url String url, @Body RequestBody body);

    @POST
    Observable<InquityHotDoctorResultBean> requestDoctorList(@Url String url, @Body RequestBody body);

    @POST
    Call<UploadResultBean> uploadImage(@Url String url, @Body RequestBody body);
}
