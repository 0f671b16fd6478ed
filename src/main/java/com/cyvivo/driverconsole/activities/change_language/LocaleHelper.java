/*
 * Switches the app's language: onAttach re-applies the code saved in the session, setLocale saves
 * a new code first, and both go through applyLocale. That method changes the process default
 * Locale and the context's Resources, then returns a new context built on the updated
 * configuration, which callers must use.
 */
package com.cyvivo.driverconsole.activities.change_language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.cyvivo.driverconsole.sharepreference.SessionConstants;
import com.cyvivo.driverconsole.sharepreference.TSBAppSession;

import java.util.Locale;

/**
 * Applies the app language stored in the session under LANGUAGE_CODE ("en", "es", "ar", "pt").
 */
public class LocaleHelper {

    public static Context onAttach(Context context) {
        String code = TSBAppSession.getInstance().getValue(context, SessionConstants.LANGUAGE_CODE);
        // An empty stored code leaves both the context and the default locale as they are.
        return code.isEmpty() ? context : applyLocale(context, code);
    }

    public static Context setLocale(Context context, String code) {
        TSBAppSession.getInstance().updateValue(context, SessionConstants.LANGUAGE_CODE, code);
        return applyLocale(context, code);
    }

    private static Context applyLocale(Context context, String code) {
        Locale locale = new Locale(code);
        // The default Locale is process-wide, so formatting done through it follows the choice
        // too.
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        // Layout direction follows the locale, so "ar" gives right-to-left layouts.
        config.setLayoutDirection(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
