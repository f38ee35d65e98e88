/*
 * Lazily builds one Retrofit-backed ApiService for the configured API host and returns that same
 * instance to every caller.
 */
package com.calmeno.base.net;

import cn.droidlover.xdroidmvp.net.XApi;

import com.calmeno.base.api.ApiConfig;

public class HttpRequest {

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (HttpRequest.class) {
                // Rechecked under the lock so that racing threads create only one service.
                if (apiService == null) {
                    apiService = XApi.getInstance().getRetrofit(ApiConfig.API_HOST, true).create(ApiService.class);
                }
            }
        }
        return apiService;
    }

    private static volatile ApiService apiService;

    public HttpRequest() {
    }
}
