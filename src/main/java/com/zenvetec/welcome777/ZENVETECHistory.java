/*
 * Lists history entries fetched from the server for the stored user. The intent's "types" extra
 * selects the kind of history, and its "type" extra sets the heading. onCreate reads the token and
 * username from shared preferences and sends one asynchronous request. When the response carries a
 * true status, its data goes to WalletHistoryAdapter in a vertical RecyclerView. The "para" extra
 * decides where the back image leads, and bid history is marked secure, which keeps its window
 * content out of screenshots and off non-secure displays.
 */
package com.zenvetec.welcome777;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.ZENVETECAdapter.WalletHistoryAdapter;
import com.zenvetec.welcome777.api.RetrofitClient;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.PaymentResponse;
import com.zenvetec.welcome777.model.PaymentSendData;
import com.zenvetec.welcome777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECHistory extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The emptiness check runs first, so a null extra never reaches equals. The secure flag is
        // set before setContentView, and only for "bid".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("types")))
        {
            if (getIntent().getStringExtra("types").equals("bid"))
            {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        setContentView(R.layout.activity_history);
        ImageView back=findViewById(R.id.back);
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getString("TOKEN",this);
        String username = ShareprefManager.getString("USERNAME",this);
        RecyclerView rv=findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(llm);
        ProgressBar progress=findViewById(R.id.progress);
        TextView name=findViewById(R.id.name);
        // "Bid History" is shown as "Market History", and any other type is shown exactly as
        // passed.
        if (getIntent().getStringExtra("type").equals("Bid History"))
        {
            name.setText("Market History");
        }
        else
        {
            name.setText(getIntent().getStringExtra("type"));
        }
        // types is sent as the last request field, so it selects which history the server returns.
        // para is captured here for the back handler below.
        String types =getIntent().getStringExtra("types");
        String para =getIntent().getStringExtra("para");
        // The request carries the token, the username, the subdomain string resource and types,
        // and the other four fields are sent as empty strings.
        Call<PaymentResponse> call = apis.PAYMENTT_RESPONSE_CALL
                (new PaymentSendData(token,username,"","","",getString(R.string.subdomain),
                        "",types));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // The progress bar is hidden on every outcome: success, a false status, an HTTP
                // error with no body, or a network failure.
                if (response.body() != null && response.body().isStatus())
                {
                    // An adapter is created only for a body whose status is true. Otherwise the
                    // RecyclerView keeps no adapter and shows an empty list.
                    WalletHistoryAdapter adapter = new WalletHistoryAdapter(getBaseContext(),response.body().getData());
                    rv.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    rv.setHasFixedSize(true);
                    rv.setItemAnimator(new DefaultItemAnimator());
                    progress.setVisibility(View.GONE);
                }
                else
                {
                    progress.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // A network failure leaves the list empty as well, with no message shown.
                progress.setVisibility(View.GONE);
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // Only "1" returns to ZENVETECGaliDesawar. A missing "para" or any other value goes
                // to the main screen.
                if ("1".equals(para))
                {
                    intent = new Intent(ZENVETECHistory.this, ZENVETECGaliDesawar.class);
                }
                else
                {
                    intent = new Intent(ZENVETECHistory.this, ZENVETECMain_Screen.class);
                }

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clears activities above the target
                startActivity(intent);


            }
        });
    }
}
