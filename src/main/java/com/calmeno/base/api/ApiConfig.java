package com.calmeno.base.api;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

/**
 * 接口与图片地址；全部取自系统属性 renrenchong.api.host（以 / 结尾）
 */
public final class ApiConfig {

    public static final String BASE_URL = System.getProperty("renrenchong.api.host", "http://127.0.0.1:8765/");
    public static final String API_HOST = BASE_URL;
    public static final String baseUrl = BASE_URL;

    //图片地址
    public static final String IMAGE_BASE_URL = BASE_URL;
    public static final String imageBaseUrl = IMAGE_BASE_URL;
    public static final String BASE_IMAGE_URL = IMAGE_BASE_URL;
    public static final String IMAGE_URL = IMAGE_BASE_URL;
    public static final String PIC_SERVICE_URL = IMAGE_BASE_URL;
    public static final String FILE_BASE_URL = IMAGE_BASE_URL;

    //七牛上传地址，取自系统属性 renrenchong.qiniu.host（如 127.0.0.1:8765）；未设时为 null，由七牛自动查询
    public static final Zone QINIU_ZONE = System.getProperty("renrenchong.qiniu.host") == null ? null
            : new FixedZone(new String[]{System.getProperty("renrenchong.qiniu.host")});

    private ApiConfig() {
    }
}
