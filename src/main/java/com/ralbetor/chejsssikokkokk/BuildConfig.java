package com.ralbetor.chejsssikokkokk;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
