// Stand-in for the outside map SDK, written from the app's calls.
package com.here.android.mpa.guidance;

import java.util.ArrayList;
import java.util.List;

public class SafetySpotNotification {
    private final List<Object> infos = new ArrayList<>();

    public List<Object> getSafetySpotNotificationInfos() {
        return infos;
    }
}
