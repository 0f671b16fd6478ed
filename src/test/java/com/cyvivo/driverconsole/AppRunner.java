/*
 * Runs the nested Launch test from a plain main method through JUnitCore, so the Robolectric
 * runner still applies, then prints each failure's trace and exits with 0 on success or 1
 * otherwise. print settles queued main-looper work before dump walks the view tree depth-first,
 * printing one line per visible view.
 */
package com.cyvivo.driverconsole;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvivo.driverconsole.activities.splash_screen.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * "Start the app": starts the stub servers, launches the launcher activity under Robolectric with its
 * checks passing, follows the activity that it opens and prints what each screen shows.
 */
public class AppRunner {
    public static void main(String[] args) {
        Result r = new JUnitCore().run(Launch.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            AppTestSupport.setUp();
            Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            print(splash);
            // Three seconds of looper time let the splash screen's delayed work run before the
            // next activity is fetched.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            print(AppTestSupport.startNext(splash));
        }
    }

    static void print(Activity a) {
        ShadowLooper.idleMainLooper();
        System.out.println("=== " + a.getClass().getSimpleName());
        dump(a.getWindow().getDecorView(), 0);
    }

    static void dump(View v, int depth) {
        // A view that is invisible or gone is skipped together with all of its children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder s = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Generated ids have no resource entry, so the lookup throws; the line is then printed
            // without a name instead of aborting the dump.
            try {
                s.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Exception ignored) {
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            s.append(" \"").append(((TextView) v).getText()).append('"');
        }
        System.out.println(s);
        if (v instanceof ViewGroup) {
            // Children print one level deeper, and each level adds two spaces, so a view at depth
            // 3 starts with six spaces.
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                dump(((ViewGroup) v).getChildAt(k), depth + 1);
            }
        }
    }
}
