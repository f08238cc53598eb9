package com.dormeno.qzkp;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
