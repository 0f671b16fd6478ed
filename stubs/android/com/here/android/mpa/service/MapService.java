// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class MapService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
