package com.calmeno.base.utils;

import com.calmeno.base.api.ApiConfig;

/**
 * WeChat mini program that ShareUtils.shareMiniProgram shares.
 */
public class AppConfig {

    /**
     * Page shown where the mini program cannot open.
     */
    public static final String MINI_PROGRAM_URL = ApiConfig.BASE_URL;
    public static final boolean MINI_PROGRAM_TEST = false;
    /**
     * 小程序原始 ID
     */
    public static final String MINI_PROGRAM_USER_NAME = "gh_000000000000";
}
