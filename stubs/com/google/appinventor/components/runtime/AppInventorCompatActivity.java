/*
 * Replacement for App Inventor's AppInventorCompatActivity, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

import android.app.Activity;

/**
 * This stub only stores the classic-mode flag and nothing reads it, unlike App Inventor's
 * activity, which uses it to choose its theme and title bar.
 */
public class AppInventorCompatActivity extends Activity {
    private static boolean classicMode;

    public static void setClassicModeFromYail(boolean classic) {
        classicMode = classic;
    }
}
