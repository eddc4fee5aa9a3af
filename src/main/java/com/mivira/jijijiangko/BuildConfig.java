package com.mivira.jijijiangko;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
