package com.valvitec.calnoria;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
