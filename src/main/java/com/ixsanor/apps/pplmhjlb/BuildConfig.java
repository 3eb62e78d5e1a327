package com.ixsanor.apps.pplmhjlb;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
