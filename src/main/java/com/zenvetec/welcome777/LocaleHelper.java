package com.zenvetec.welcome777;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zenvetec.welcome777.storage.ShareprefManager;

import java.util.Locale;

/**
 * Applies the app's saved language to a context. While no language is saved, the context keeps the
 * device language.
 */
public class LocaleHelper {

    /**
     * Returns the context unchanged or a copy carrying the saved locale. Call it from
     * attachBaseContext so that resources load in that language.
     */
    public static Context onAttach(Context context) {
        String language = ShareprefManager.getString("LANGUAGE", context);
        // A key that was never saved reads as an empty string, so until a language is chosen the
        // device language stays.
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        // Copies the current configuration so that only the locale changes and the other settings
        // are kept.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
