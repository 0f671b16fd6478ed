// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

public abstract class ViewObject {
    public enum Type { PROXY_OBJECT }

    public abstract Type getBaseType();
}
