package com.calmeno.base.net;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class UploadCallback<T> implements Callback<T> {
    @Override
    public  void onResponse(Call<T> call, Response<T> response){
        // Only a 2xx status counts as success; any other status is routed to onFailure with the
        // HTTP reason phrase wrapped in a Throwable, so subclasses see one failure path.
        if (response.isSuccessful()){
            //请求成功
            onSuccess(call,response);
        }else {
            //请求失败
            onFailure(call, new Throwable(response.message()));
        }
    }

    /**
     *上传成功的回调
     * @param call call
     * @param response response
     */
    public abstract void onSuccess(Call<T> call, Response<T> response);

    /**
     * 上传中回调
     * @param countLength 文件总长度
     * @param currentLength 当前上传进度
     */
    public void onLoading(long countLength,long currentLength){

    }

}
