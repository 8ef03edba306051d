/*
 * Replacement for App Inventor's RetValManager, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime.util;

import android.util.Log;

/** Hands errors to the companion; this stand-in for the companion logs each one as the error it would receive. */
public final class RetValManager {
    private RetValManager() {
    }

    public static void sendError(String error) {
        Log.e("RetValManager", "error for the companion: " + error);
    }
}
