package com.dormelor.soundtrack;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
