package com.example.mongercat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
