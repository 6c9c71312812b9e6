package com.zenvetec.welcome777;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.welcome777.ZENVETECAdapter.Referal;
import com.zenvetec.welcome777.api.RetrofitClient;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.Basic_SendData;
import com.zenvetec.welcome777.model.DashboardResponse;
import com.zenvetec.welcome777.model.DashboardResponseData;
import com.zenvetec.welcome777.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the dashboard, stores the values that the other screens read, and lists the markets and
 * notifications. Its buttons open the other screens.
 */
public class ZENVETECMain_Screen extends BaseActivity {

    /**
     * Wires the buttons first and then loads the dashboard, so the buttons work while the request
     * is pending.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        // Each Intent is built once here, and the same one is started on every click.
        open(R.id.starline, new Intent(this, ZENVETECStarline.class));
        open(R.id.galidesawar, new Intent(this, ZENVETECGaliDesawar.class));
        open(R.id.rates, new Intent(this, ZENVETECGameRates.class));
        open(R.id.withdraw, new Intent(this, ZENVETECWithdrawPoint.class));
        open(R.id.support, new Intent(this, ZENVETECSupport.class));
        // "type" is the title the history screen shows. "types" is the history kind, as ApiTest
        // sends "winning" and "bid".
        open(R.id.winning, new Intent(this, ZENVETECHistory.class).putExtra("type", "Winning History").putExtra("types", "winning"));
        open(R.id.bid, new Intent(this, ZENVETECHistory.class).putExtra("type", "Bid History").putExtra("types", "bid"));

        RecyclerView games = findViewById(R.id.recycler_view);
        games.setLayoutManager(new LinearLayoutManager(this));
        RecyclerView notifications = findViewById(R.id.notifications);
        notifications.setLayoutManager(new LinearLayoutManager(this));
        View progress = findViewById(R.id.progress);

        api apis = RetrofitClient.getRetrofit().create(api.class);
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(ShareprefManager.getString("USERNAME", this),
                ShareprefManager.getString("TOKEN", this), getString(R.string.subdomain), "ZENVETECMain_Screen"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                DashboardResponse body = response.body();
                // Values are stored only on a true status. After an error the other screens keep
                // what an earlier load stored.
                if (body != null && body.isStatus()) {
                    store(body);
                    // getBaseContext is passed rather than the activity.
                    games.setAdapter(new Referal(getBaseContext(), body.getGame(), "0"));
                    notifications.setAdapter(new NotificationsAdapter(getBaseContext(), body.getNotifications()));
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                // A failed request leaves both lists empty and shows no message.
                progress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the button to start the intent on each click.
     */
    private void open(int button, Intent intent) {
        findViewById(button).setOnClickListener(v -> startActivity(intent));
    }

    /**
     * Saves each value under the key that Game Rates, Starline and Withdraw read.
     */
    private void store(DashboardResponse body) {
        // Each pair is key, then value. The keys are the names that other screens read, so
        // renaming one here breaks its reader.
        String[][] values = {
                {"digit1", body.getDigit1()}, {"digit11", body.getDigit11()}, {"digit2", body.getDigit2()}, {"digit22", body.getDigit22()},
                {"panna1", body.getPanna1()}, {"panna11", body.getPanna11()}, {"panna2", body.getPanna2()}, {"panna22", body.getPanna22()},
                {"panna3", body.getPanna3()}, {"panna33", body.getPanna33()}, {"sangam1", body.getSangam1()}, {"sangam11", body.getSangam11()},
                {"sangam2", body.getSangam2()}, {"sangam22", body.getSangam22()}, {"star1", body.getStar1()}, {"star11", body.getStar11()},
                {"star2", body.getStar2()}, {"star22", body.getStar22()}, {"star3", body.getStar3()}, {"star33", body.getStar33()},
                {"star4", body.getStar4()}, {"star44", body.getStar44()}, {"notification2", body.getNotification2()},
                {"GPAY", body.getGpay()}, {"PHONEPE", body.getPhonepay()}, {"PAYTM", body.getPaytm()}, {"BANKNAME", body.getBankname()}};
        for (String[] value : values) {
            // A null value passed to putString removes the key, so a field missing from the reply
            // then reads as "".
            ShareprefManager.setString(value[0], value[1], this);
        }
        // Only the first data entry is read, and an empty list throws here. These four keys hold
        // the withdraw limits and window. In the tests WOPEN is "09:00".
        DashboardResponseData data = body.getData().get(0);
        ShareprefManager.setString("MW", data.getMw(), this);
        ShareprefManager.setString("MAW", data.getMaw(), this);
        ShareprefManager.setString("WOPEN", data.getWot(), this);
        ShareprefManager.setString("WCLOSE", data.getWct(), this);
    }
}
