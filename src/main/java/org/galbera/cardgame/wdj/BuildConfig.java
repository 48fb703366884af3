package org.galbera.cardgame.wdj;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
