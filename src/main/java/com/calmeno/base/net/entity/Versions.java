package com.calmeno.base.net.entity;

/**
 * 版本更新信息（version_update）
 */
public class Versions {

    private String version_id;
    private String version_mini;
    private String is_force;
    private String upgrade_tips;
    private String apk_url;

    public String getVersion_id() {
        return version_id;
    }

    public String getVersion_mini() {
        return version_mini;
    }

    public String getIs_force() {
        return is_force;
    }

    public String getUpgrade_tips() {
        return upgrade_tips;
    }

    public String getApk_url() {
        return apk_url;
    }
}
