package io.vov.vitamio;

import android.app.Activity;

/**
 * Stand-in for Vitamio's native library check: the stand-in player hands on to Android's own
 * player, which is always there, so the check always passes.
 */
public final class LibsChecker {
    private LibsChecker() {
    }

    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
