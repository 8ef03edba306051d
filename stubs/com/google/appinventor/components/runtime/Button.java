/*
 * Replacement for App Inventor's Button, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

/** An Android Button whose tap raises Click. */
public class Button extends AndroidViewComponent {
    public Button(ComponentContainer container) {
        super(container, new android.widget.Button(container.$form()));
        view.setOnClickListener(v -> click());
    }

    protected void click() {
        EventDispatcher.dispatchEvent(form, this, "Click");
    }

    public void Text(String text) {
        ((android.widget.Button) view).setText(text);
    }
}
