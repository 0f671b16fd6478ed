// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

import android.graphics.PointF;

import com.here.android.mpa.common.ViewObject;

import java.util.ArrayList;
import java.util.List;

public class MapGesture {
    public interface OnGestureListener {
        void onPanStart();

        void onPanEnd();

        void onMultiFingerManipulationStart();

        void onMultiFingerManipulationEnd();

        boolean onMapObjectsSelected(List<ViewObject> objects);

        boolean onTapEvent(PointF point);

        boolean onDoubleTapEvent(PointF point);

        void onPinchLocked();

        boolean onPinchZoomEvent(float scaleFactor, PointF point);

        void onRotateLocked();

        boolean onRotateEvent(float rotateAngle);

        boolean onTiltEvent(float angle);

        boolean onTwoFingerTapEvent(PointF point);

        boolean onLongPressEvent(PointF point);

        void onLongPressRelease();
    }

    private final List<OnGestureListener> listeners = new ArrayList<>();

    public void addOnGestureListener(OnGestureListener listener, int priority, boolean receiveEventsFirst) {
        listeners.add(listener);
    }

    /** No touch reaches the blank map view: gestures are played to these listeners (tests, runs). */
    public List<OnGestureListener> getListeners() {
        return listeners;
    }
}
