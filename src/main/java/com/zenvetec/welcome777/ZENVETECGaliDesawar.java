package com.zenvetec.welcome777;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.ZENVETECAdapter.GReferal;
import com.zenvetec.welcome777.api.RetrofitClient;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.Basic_SendData;
import com.zenvetec.welcome777.model.DashboardResponse;
import com.zenvetec.welcome777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the Gali Desawar markets from the dashboard endpoint. Their play buttons open
 * MMAPPSGGameStage.
 */
public class ZENVETECGaliDesawar extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_desawar);
        // Back starts the main screen instead of finishing. That is why back from screens opened
        // here returns to the main screen.
        findViewById(R.id.back).setOnClickListener(v -> {
            Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECMain_Screen.class);
            // CLEAR_TOP reuses the main screen already in the task and closes every screen above
            // it, so no second copy is stacked.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        View progress = findViewById(R.id.progress);

        api apis = RetrofitClient.getRetrofit().create(api.class);
        // The last field names the asking screen, as the main screen sends "ZENVETECMain_Screen"
        // to the same endpoint.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(ShareprefManager.getString("USERNAME", this),
                ShareprefManager.getString("TOKEN", this), getString(R.string.subdomain), "ZENVETECGaliDesawar"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // A false status or an HTTP error, which has no body, leaves the list without an
                // adapter.
                if (response.body() != null && response.body().isStatus()) {
                    recyclerView.setAdapter(new GReferal(getBaseContext(), response.body().getGame(), "0"));
                }
                // The progress is hidden whatever the outcome, so it never keeps spinning.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Network failures show no message; the list just stays empty.
                progress.setVisibility(View.GONE);
            }
        });
    }
}
