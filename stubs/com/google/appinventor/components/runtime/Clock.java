/*
 * Replacement for App Inventor's Clock, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

/**
 * A timer, enabled on creation, that raises Timer on the main looper every TimerInterval (1000 ms) until its
 * screen is destroyed.
 */
public class Clock implements Component {
    private final Form form;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The interval is fixed here, whereas App Inventor's Clock lets blocks change TimerInterval
     * and TimerEnabled.
     */
    private final int timerInterval = 1000;

    public Clock(ComponentContainer container) {
        form = container.$form();
        handler.postDelayed(this::tick, timerInterval);
        form.releaseAtDestroy(() -> handler.removeCallbacksAndMessages(null));
    }

    private void tick() {
        handler.postDelayed(this::tick, timerInterval);
        EventDispatcher.dispatchEvent(form, this, "Timer");
    }
}
