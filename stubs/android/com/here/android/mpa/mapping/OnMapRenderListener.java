// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

public interface OnMapRenderListener {
    void onPreDraw();

    void onPostDraw(boolean invalidated, long renderTime);

    void onSizeChanged(int width, int height);

    void onGraphicsDetached();

    void onRenderBufferCreated();
}
