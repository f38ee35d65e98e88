package com.calmeno.common.entity;

public class ImageUploadResultBean {
}
