package com.elsanor.mobifitnessdemo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.elsanor.lookfeel762786";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "lookfeel762786";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.20.7-344.20200218.1";
  public static final Boolean V4TEST = false;
  public static final String GIT_SHA = "c92714897";
  public static final String DEV_BUILD_NAME = "344.20200218";
}
