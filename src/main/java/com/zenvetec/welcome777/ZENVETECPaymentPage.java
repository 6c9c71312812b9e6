package com.zenvetec.welcome777;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvetec.welcome777.api.RetrofitClient;
import com.zenvetec.welcome777.api.UpdateSendData;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.UpdateResponse;
import com.zenvetec.welcome777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Saves a payout number. The "appid" extra names the field: "1" paytm, "2" phonepay, "3" gpay.
 */
public class ZENVETECPaymentPage extends BaseActivity {

    /**
     * The "nameapp" extra is the title and "appid" chooses the field. Any other appid also saves
     * under GPAY.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("nameapp"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        EditText number = findViewById(R.id.number);
        String appid = getIntent().getStringExtra("appid");
        findViewById(R.id.submit).setOnClickListener(v -> {
            String value = number.getText().toString();
            if (value.isEmpty()) {
                Toast.makeText(ZENVETECPaymentPage.this, "Fill Number", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the field named by appid gets the value, and the other two are sent as null.
            // For example, appid "2" sends the value as phonepay.
            String paytm = "1".equals(appid) ? value : null;
            String phonepay = "2".equals(appid) ? value : null;
            String gpay = "3".equals(appid) ? value : null;
            // The key follows the same choice: "1" is PAYTM, "2" is PHONEPE, and anything else is
            // GPAY.
            String key = paytm != null ? "PAYTM" : phonepay != null ? "PHONEPE" : "GPAY";
            // UpdateSendData takes gpay, phonepay and paytm in that order, the reverse of the
            // appid numbering.
            update(this, new UpdateSendData(ShareprefManager.getString("USERNAME", this), ShareprefManager.getString("TOKEN", this),
                    getString(R.string.subdomain), gpay, phonepay, paytm, null, null, null, null, null, null, null, null, null, null), key, value);
        });
    }

    /**
     * Sends the details to update-profile.php. On success the value is stored under key, so
     * Withdraw finds it, and the page returns.
     */
    static void update(Activity activity, UpdateSendData data, String key, String value) {
        // Static so that ZENVETECBank can share it. The activity passed in receives the toast and
        // is the one finished.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        Call<UpdateResponse> call = apis.UPDATE(data);
        call.enqueue(new Callback<UpdateResponse>() {
            @Override
            public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                // An HTTP error has no body, so its status line is shown instead.
                Toast.makeText(activity, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                // The value is stored only after the server confirms. A refused or failed update
                // leaves the earlier value in place.
                if (response.body() != null && response.body().isStatus()) {
                    ShareprefManager.setString(key, value, activity);
                    // Finishing returns to the screen that opened the page, such as Withdraw.
                    activity.finish();
                }
            }

            @Override
            public void onFailure(Call<UpdateResponse> call, Throwable t) {
                // Transport failures keep the page open so the number can be sent again.
                Toast.makeText(activity, "No Internet !", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
