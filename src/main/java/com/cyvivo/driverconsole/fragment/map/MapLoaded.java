/*
 * Callbacks reporting map loading: in progress, loaded, or failed.
 */
package com.cyvivo.driverconsole.fragment.map;

interface MapLoaded {
    public void showMapLoadProgress();
    public void setMapLoadSuccess();
    public void setMapLoadError();
}
