/*
 * Replacement for App Inventor's AndroidViewComponent, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** A component shown as an Android view, added to its container when it is created. */
public abstract class AndroidViewComponent implements Component {
    protected final Form form;
    protected final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        this.form = container.$form();
        this.view = view;
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        container.$add(view);
    }

    public void Width(int width) {
        view.getLayoutParams().width = size(width, form.getResources().getDisplayMetrics().widthPixels);
        view.requestLayout();
    }

    public void Height(int height) {
        view.getLayoutParams().height = size(height, form.getResources().getDisplayMetrics().heightPixels);
        view.requestLayout();
    }

    /** -1 is automatic, -2 fills the parent, -1000-p is p percent of the screen, any other value pixels. */
    private static int size(int value, int screenPixels) {
        if (value == -1) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (value == -2) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (value <= -1000) {
            return screenPixels * (-1000 - value) / 100;
        }
        return value;
    }
}
