// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.mapping;

import com.here.android.mpa.common.ViewObject;

public abstract class MapProxyObject extends ViewObject {
    public enum Type { TRAFFIC_EVENT }

    @Override
    public ViewObject.Type getBaseType() {
        return ViewObject.Type.PROXY_OBJECT;
    }

    public abstract Type getType();
}
