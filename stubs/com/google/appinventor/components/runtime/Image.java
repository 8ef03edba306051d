/*
 * Replacement for App Inventor's Image, which no registry serves. Written from Screen1's calls, on
 * Android's own classes.
 */
package com.google.appinventor.components.runtime;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** An ImageView that shows a picture from the app's assets. */
public class Image extends AndroidViewComponent {
    private String picture = "";

    public Image(ComponentContainer container) {
        super(container, new ImageView(container.$form()));
    }

    public String Picture() {
        return picture;
    }

    /**
     * Only assets are read here, whereas App Inventor's Image also loads URLs and files.
     */
    public void Picture(String path) throws IOException {
        try (InputStream in = form.getAssets().open(path)) {
            ((ImageView) view).setImageDrawable(Drawable.createFromStream(in, path));
        }
        picture = path;
    }
}
