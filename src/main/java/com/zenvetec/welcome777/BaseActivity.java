package com.zenvetec.welcome777;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Every screen extends this so that it opens in the saved language.
 */
public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
