package com.cyvivo.driverconsole.activities.splash_screen;

import android.content.Context;
import android.content.pm.PackageManager;

import appstore.PlayStoreListing;

/**
 * Compares the installed version with the one the app store lists, and tells the view whether to
 * offer the update or go on to login.
 */
public class SplashScreenPresenter {

    private final Context mContext;
    private final SplashScreenView mView;

    public SplashScreenPresenter(Context context, SplashScreenView view) {
        this.mContext = context;
        this.mView = view;
    }

    public void checkUpdates() {
        String installed;
        try {
            installed = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            installed = null;
        }
        String listed = PlayStoreListing.getListedVersion(mContext);
        if (installed != null && listed != null && compareVersions(listed, installed) > 0) {
            mView.onUpdateAvailable();
        } else {
            mView.onNextScreenMainLogin();
        }
    }

    /** Numeric, part by part: "1.10" is newer than "1.9"; missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = Long.compare(part(pa, i), part(pb, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
