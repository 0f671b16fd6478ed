// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

import android.graphics.Bitmap;

import java.io.IOException;

/** Holds no pixels: nothing is drawn. */
public class Image {
    public enum Type { BITMAP, SVG }

    public void setImageResource(int resourceId) throws IOException {
    }

    public Type getType() {
        return Type.BITMAP;
    }

    public long getWidth() {
        return 0;
    }

    public long getHeight() {
        return 0;
    }

    public Bitmap getBitmap(int width, int height) {
        return null;
    }
}
