/*
 * Replacement for App Inventor's HVArrangement, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** An arrangement: a LinearLayout, inside a HorizontalScrollView when it scrolls. */
public class HVArrangement extends AndroidViewComponent implements ComponentContainer {
    private final LinearLayout layout;

    HVArrangement(ComponentContainer container, int orientation, boolean scrollable) {
        super(container, scrollable ? new HorizontalScrollView(container.$form()) : new LinearLayout(container.$form()));
        layout = scrollable ? new LinearLayout(form) : (LinearLayout) view;
        if (scrollable) {
            ((HorizontalScrollView) view).addView(layout);
        }
        layout.setOrientation(orientation);
    }

    @Override
    public Form $form() {
        return form;
    }

    @Override
    public void $add(View child) {
        layout.addView(child);
    }

    /** 1 left, 2 right, 3 centre. */
    public void AlignHorizontal(int alignment) {
        layout.setHorizontalGravity(horizontalGravity(alignment));
    }

    /** 1 top, 2 centre, 3 bottom. */
    public void AlignVertical(int alignment) {
        layout.setVerticalGravity(new int[] {0, Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM}[alignment]);
    }

    static int horizontalGravity(int alignment) {
        // An alignment outside 1 to 3 raises no bad-value error here as it does in App Inventor: 0
        // gives gravity 0 and the rest throw ArrayIndexOutOfBoundsException.
        return new int[] {0, Gravity.LEFT, Gravity.RIGHT, Gravity.CENTER_HORIZONTAL}[alignment];
    }
}
