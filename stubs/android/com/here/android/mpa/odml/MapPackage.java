// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.odml;

import java.util.ArrayList;
import java.util.List;

public class MapPackage {
    public enum InstallationState { NOT_INSTALLED, INSTALLED }

    private final int id;
    private final String title;
    private final long size;
    private final MapPackage parent;
    private final List<MapPackage> children = new ArrayList<>();
    InstallationState installationState = InstallationState.NOT_INSTALLED;

    MapPackage(int id, String title, long size, MapPackage parent) {
        this.id = id;
        this.title = title;
        this.size = size;
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
        }
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** In KB. */
    public long getSize() {
        return size;
    }

    public MapPackage getParent() {
        return parent;
    }

    public List<MapPackage> getChildren() {
        return children;
    }

    public InstallationState getInstallationState() {
        return installationState;
    }
}
