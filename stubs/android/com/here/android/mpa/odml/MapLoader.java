// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.odml;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * A small fixed package tree. Install and uninstall change the packages' state and report
 * success on the main looper; one of them runs at a time and can be cancelled until it has run.
 */
public class MapLoader {
    public enum ResultCode { OPERATION_SUCCESSFUL, OPERATION_BUSY, OPERATION_CANCELLED }

    public interface Listener {
        void onProgress(int percentage);

        void onInstallationSize(long diskSize, long networkSize);

        void onGetMapPackagesComplete(MapPackage rootMapPackage, ResultCode resultCode);

        void onCheckForUpdateComplete(boolean updateAvailable, String currentVersion, String newVersion, ResultCode resultCode);

        void onPerformMapDataUpdateComplete(MapPackage rootMapPackage, ResultCode resultCode);

        void onInstallMapPackagesComplete(MapPackage rootMapPackage, ResultCode resultCode);

        void onUninstallMapPackagesComplete(MapPackage rootMapPackage, ResultCode resultCode);
    }

    private static final MapLoader instance = new MapLoader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new ArrayList<>();
    private final MapPackage root = new MapPackage(0, "World map", 0, null);
    private Runnable pending;
    private boolean pendingInstall;

    private MapLoader() {
        MapPackage europe = new MapPackage(1, "Europe", 0, root);
        new MapPackage(11, "Germany", 512000, europe);
        new MapPackage(12, "France", 409600, europe);
        MapPackage asia = new MapPackage(2, "Asia", 0, root);
        new MapPackage(21, "India", 614400, asia);
    }

    public static MapLoader getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public boolean getMapPackages() {
        handler.post(() -> {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onGetMapPackagesComplete(root, ResultCode.OPERATION_SUCCESSFUL);
            }
        });
        return true;
    }

    public boolean checkForMapDataUpdate() {
        handler.post(() -> {
            for (Listener listener : new ArrayList<>(listeners)) {
                // Always reports no update, with both versions "1", unlike the SDK, which asks the
                // map server for the installed and newest data versions.
                listener.onCheckForUpdateComplete(false, "1", "1", ResultCode.OPERATION_SUCCESSFUL);
            }
        });
        return true;
    }

    public boolean performMapDataUpdate() {
        // Reports success without changing any package, unlike the SDK, which downloads the newer
        // map data.
        handler.post(() -> {
            for (Listener listener : new ArrayList<>(listeners)) {
                listener.onPerformMapDataUpdateComplete(root, ResultCode.OPERATION_SUCCESSFUL);
            }
        });
        return true;
    }

    public boolean installMapPackages(List<Integer> ids) {
        return change(ids, true);
    }

    public boolean uninstallMapPackages(List<Integer> ids) {
        return change(ids, false);
    }

    public boolean cancelCurrentOperation() {
        if (pending == null) {
            return false;
        }
        handler.removeCallbacks(pending);
        pending = null;
        done(pendingInstall, ResultCode.OPERATION_CANCELLED);
        return true;
    }

    /**
     * Nothing is downloaded and onProgress and onInstallationSize are never called, unlike the
     * SDK, which reports progress while it fetches or removes the packages.
     */
    private boolean change(final List<Integer> ids, final boolean install) {
        if (pending != null) {
            return false;
        }
        pendingInstall = install;
        pending = () -> {
            pending = null;
            for (Integer id : ids) {
                find(root, id).installationState = install
                        ? MapPackage.InstallationState.INSTALLED : MapPackage.InstallationState.NOT_INSTALLED;
            }
            done(install, ResultCode.OPERATION_SUCCESSFUL);
        };
        handler.post(pending);
        return true;
    }

    private void done(boolean install, ResultCode resultCode) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (install) {
                listener.onInstallMapPackagesComplete(root, resultCode);
            } else {
                listener.onUninstallMapPackagesComplete(root, resultCode);
            }
        }
    }

    private static MapPackage find(MapPackage mapPackage, int id) {
        if (mapPackage.getId() == id) {
            return mapPackage;
        }
        for (MapPackage child : mapPackage.getChildren()) {
            MapPackage found = find(child, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
