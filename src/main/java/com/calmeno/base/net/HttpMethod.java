/*
 * Names the request kinds, including raw-body and upload variants.
 */
package com.calmeno.base.net;

/**
 * 请求的方式
 */

public enum HttpMethod {
    GET,
    POST,
    POST_RAW,
    PUT,
    PUT_RAW,
    DELETE,
    UPLOAD,
    UPLOADFILE
}
