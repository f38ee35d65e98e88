package com.calmeno.web;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.calmeno.web";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.16.1";
  public static final int VERSION_CODE = 126;
}
