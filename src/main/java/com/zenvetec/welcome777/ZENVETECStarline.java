/*
 * Shows the Starline game list. onCreate fills four header labels from saved value pairs, wires
 * the back, winning-history and bid-history buttons, then calls loadGames, which pull-to-refresh
 * also calls. loadGames sends the saved username and token to the Dashboard endpoint. When the
 * status is true, it shows the returned games through a GReferal adapter. Every reply and every
 * failure hides the progress overlay and stops the refresh spinner.
 */
package com.zenvetec.welcome777;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.welcome777.ZENVETECAdapter.GReferal;
import com.zenvetec.welcome777.api.RetrofitClient;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.Basic_SendData;
import com.zenvetec.welcome777.model.DashboardResponse;
import com.zenvetec.welcome777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECStarline extends BaseActivity {
    /**
     * Kept as a field because the Retrofit callbacks inside loadGames must reset it.
     */
    SwipeRefreshLayout pullToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);


        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Both callbacks in loadGames() clear this flag, so the spinner stays on until the
                // request ends either way.
                pullToRefresh.setRefreshing(true);
                loadGames();

            }
        });
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECStarline.this,ZENVETECMain_Screen.class);
                // With CLEAR_TOP, if the main screen is already in the back stack, the activities
                // above it, this one included, are closed instead of another copy being stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });
        TextView put9 = findViewById(R.id.put9);
        TextView put10 = findViewById(R.id.put10);
        TextView put11 = findViewById(R.id.put11);
        TextView put12 = findViewById(R.id.put12);
        // Each label joins two saved values with a dash, so values "x" and "y" show as "x-y". They
        // are read only here, so a refresh does not update them.
        put9.setText(ShareprefManager.getString("star1", this)+"-"+ShareprefManager.getString("star11", this));
        put10.setText(ShareprefManager.getString("star2", this)+"-"+ShareprefManager.getString("star22", this));
        put11.setText(ShareprefManager.getString("star3", this)+"-"+ShareprefManager.getString("star33", this));
        put12.setText(ShareprefManager.getString("star4", this)+"-"+ShareprefManager.getString("star44", this));

        TextView win=findViewById(R.id.win);
        TextView bid=findViewById(R.id.bid);
        win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECStarline.this,ZENVETECHistory.class);
                // Both buttons send para "1" and differ only in the type title and the types
                // value.
                intent.putExtra("type","Winning History");
                intent.putExtra("types","winning");
                intent.putExtra("para","1");
                startActivity(intent);

            }
        });
        bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ZENVETECStarline.this,ZENVETECHistory.class);
                intent.putExtra("type","Bid History");
                intent.putExtra("types","bid");
                intent.putExtra("para","1");
                startActivity(intent);

            }
        });

        // The first load does not turn the refresh spinner on. Both callbacks still call
        // setRefreshing(false), which is harmless here.
        loadGames();

    }

    private void loadGames() {
        // The token and username are read again on every load, so a changed login takes effect on
        // the next pull.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token=ShareprefManager.getString("TOKEN",this);
        String user=ShareprefManager.getString("USERNAME",this);
        RecyclerView recyclerView;

        recyclerView = findViewById(R.id.recycler_view);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Setting a new layout manager on each load replaces the previous one.
        recyclerView.setLayoutManager(layoutManager);
        final RelativeLayout progressBar = findViewById(R.id.progress);

        // Basic_SendData takes the username before the token. The withdraw screen's request
        // objects take the token first.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(user,token,getString(R.string.subdomain),"ZENVETECStarline"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // A null body (an HTTP error or an unreadable reply) or a false status keeps the
                // old adapter, so a failed refresh leaves the last list on screen.
                if (response.body() != null && response.body().isStatus()){
                    // A new adapter is built for each successful reply, which replaces the whole
                    // previous list.
                    GReferal adapter = new GReferal(getBaseContext(), response.body().getGame(),"1");

                    // set the adapter object to the Recyclerview
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // Declares that item changes will not resize the RecyclerView itself, so it
                    // can skip laying itself out again.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.GONE);
                }
                // Runs whether or not the status is true or a body came, so any reply always ends
                // the pull-to-refresh spinner.
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // Network and conversion errors land here. The list is left untouched, so earlier
                // games stay visible.
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
        });
    }
}
