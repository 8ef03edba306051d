/*
 * Replacement for App Inventor's ComponentContainer interface, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

import android.view.View;

/** What a component is created in: the form or an arrangement. */
public interface ComponentContainer {
    Form $form();

    void $add(View view);
}
