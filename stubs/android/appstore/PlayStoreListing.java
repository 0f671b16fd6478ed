// Stand-in for the app store's listing of this app (the version the store offers), which can't be
// reached here. By default it lists the installed version; setListedVersion changes that.
package appstore;

import android.content.Context;
import android.content.pm.PackageManager;

public class PlayStoreListing {

    private static String listedVersion;

    public static void setListedVersion(String version) {
        listedVersion = version;
    }

    public static String getListedVersion(Context context) {
        if (listedVersion != null) {
            return listedVersion;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
