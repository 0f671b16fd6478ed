/*
 * Single callback type that joins the platform location listener and the GPS status listener. It
 * redeclares their methods, so one implementer handles location fixes, provider enable and
 * disable, provider status changes and GPS status events together.
 */
package com.cyvivo.driverconsole.interfaces;

import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public interface IBaseGpsListener extends LocationListener, GpsStatus.Listener {
    void onLocationChanged(final Location location);

    void onProviderDisabled(final String provider);

    void onProviderEnabled(final String provider);

    void onStatusChanged(final String provider, final int status, final Bundle extras);

    void onGpsStatusChanged(final int event);
}
