package com.garvevia.game.legend.free;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
