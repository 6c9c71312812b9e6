package com.zenvetec.welcome777.api;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    /**
     * The app's server. Its real address is not part of this code, so the host is a placeholder.
     */
    public static final String BASE_URL = "http://server.welcome777.invalid/api/";
    /**
     * Built on the first call and then reused by every caller.
     */
    private static Retrofit retrofit;

    /**
     * One shared instance. Callbacks are posted to the main looper, as Retrofit does on a device.
     */
    public static synchronized Retrofit getRetrofit() {
        // The method is synchronized, so two threads cannot each build an instance.
        if (retrofit == null) {
            // Callbacks touch views and show toasts, so they must run on the main thread.
            Handler main = new Handler(Looper.getMainLooper());
            // Relative endpoint paths resolve against BASE_URL, which Retrofit requires to end in
            // a slash.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(main::post)
                    .build();
        }
        return retrofit;
    }
}
