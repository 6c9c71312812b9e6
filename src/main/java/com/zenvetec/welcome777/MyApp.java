package com.zenvetec.welcome777;

import android.app.Application;
import android.content.Context;

public class MyApp extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        // Applies LocaleHelper to the base context before any component starts.
        super.attachBaseContext(LocaleHelper.onAttach(base));
    }
}
