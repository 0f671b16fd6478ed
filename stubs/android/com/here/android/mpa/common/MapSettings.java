// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.common;

public class MapSettings {
    public static boolean setIsolatedDiskCacheRootPath(String path, String intentName) {
        return true;
    }
}
