// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.Image;

public class PositionIndicator {
    public PositionIndicator setVisible(boolean visible) {
        return this;
    }

    public void setMarker(Image marker) {
    }
}
