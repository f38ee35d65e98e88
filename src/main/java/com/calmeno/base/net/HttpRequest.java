package com.calmeno.base.net;

import cn.droidlover.xdroidmvp.net.g;

import com.calmeno.base.api.ApiConfig;

public class HttpRequest {

    public static ApiService getApiService() {
        if (apiService == null) {
            synchronized (HttpRequest.class) {
                if (apiService == null) {
                    apiService = g.h().j(ApiConfig.API_HOST, true).g(ApiService.class);
                }
            }
        }
        return apiService;
    }

    private static ApiService apiService;

    public HttpRequest() {
    }
}
