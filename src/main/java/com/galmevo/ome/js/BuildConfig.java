package com.galmevo.ome.js;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
