/*
 * Handles a points withdrawal. onCreate shows an optional scrolling notice, loads withdraw records
 * into a list and wires the submit button. Submit checks, in order: that an amount is entered,
 * that it lies within the saved MW–MAW bounds, that a payment method is chosen and its details are
 * saved, and that the clock time falls inside the saved WOPEN–WCLOSE window. Any failed check
 * hides the overlay, shows a toast and stops. Only then does SubscribeMembership send the request,
 * and success relaunches this screen.
 */
package com.zenvetec.welcome777;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.welcome777.api.RetrofitClient;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.MembershipSendData;
import com.zenvetec.welcome777.model.PaymentResponse;
import com.zenvetec.welcome777.model.PaymentSendData;
import com.zenvetec.welcome777.model.RegistrationResponse;
import com.zenvetec.welcome777.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECWithdrawPoint extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);

        final Button submit=findViewById(R.id.submit);
        final RelativeLayout progress = findViewById(R.id.progress);

        // Read once when the screen opens. Both the submit handler and the list request capture
        // these values.
        final String token= ShareprefManager.getString("TOKEN",this);
        final String user= ShareprefManager.getString("USERNAME",this);

        // notification2 holds HTML and is shown only when it is non-empty. setSelected(true) is
        // what lets a marquee TextView scroll.
        if (!TextUtils.isEmpty(ShareprefManager.getString("notification2",this))){
            TextView mtext=findViewById(R.id.mtext);
            mtext.setVisibility(View.VISIBLE);
            mtext.setText(Html.fromHtml(ShareprefManager.getString("notification2",this)));
            mtext.setSelected(true);
        }
        final EditText amount=findViewById(R.id.name);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is shown first, so every early return below must hide it again.
                progress.setVisibility(View.VISIBLE);
                if (amount.getText().toString().isEmpty()){
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Points", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }
                // MW and MAW must be stored as integer text, or parseInt throws. The entered
                // amount is parsed again in each bound check.
                Integer MW=Integer.parseInt(ShareprefManager.getString("MW",ZENVETECWithdrawPoint.this));
                Integer MAW=Integer.parseInt(ShareprefManager.getString("MAW",ZENVETECWithdrawPoint.this));
                // Both bounds are inclusive. With MW 500 and MAW 10000, 499 is rejected here,
                // 10001 is rejected below, and 500 and 10000 both pass.
                if (Integer.parseInt(amount.getText().toString())<MW){
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Minimum Point Withdraw is "+MW+" Rs", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }
                if (Integer.parseInt(amount.getText().toString())>MAW){
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Maximum Point Withdraw is "+MAW+" Rs", Toast.LENGTH_SHORT).show();
                    progress.setVisibility(View.GONE);
                    return;
                }
                final RadioButton googlePay=findViewById(R.id.pay1);
                final RadioButton phonePe=findViewById(R.id.pay2);
                final RadioButton paytm=findViewById(R.id.pay3);
                final RadioButton bank=findViewById(R.id.pay4);
                // A method must be chosen before its saved details are checked.
                if (!googlePay.isChecked() && !phonePe.isChecked() && !paytm.isChecked() && !bank.isChecked()) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Select Method", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The checks below are separate ifs, not else-ifs. If more than one is checked,
                // the later one sets mode, and every checked method's details are required.
                String mode="";
                if (googlePay.isChecked()){
                    mode="Google Pay";
                    // If the details are missing, the user is sent to ZENVETECPaymentPage to save
                    // them (appid 3 here, 2 for PhonePe, 1 for Paytm). The withdrawal stops, so
                    // submit must be pressed again afterwards.
                    if (TextUtils.isEmpty(ShareprefManager.getString("GPAY",ZENVETECWithdrawPoint.this))){
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Google Pay Number Not Saved", Toast.LENGTH_SHORT).show();
                        Intent intent=new Intent(ZENVETECWithdrawPoint.this,ZENVETECPaymentPage.class);
                        intent.putExtra("nameapp","Add Google Pay");
                        intent.putExtra("appid","3");
                        startActivity(intent);
                        progress.setVisibility(View.GONE);
                        return;
                    }
                }
                if (phonePe.isChecked()){
                    mode="PhonePe";
                    if (TextUtils.isEmpty(ShareprefManager.getString("PHONEPE",ZENVETECWithdrawPoint.this))){
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Phone Pe Number Not Saved", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        Intent intent=new Intent(ZENVETECWithdrawPoint.this,ZENVETECPaymentPage.class);
                        intent.putExtra("nameapp","Add Phonepe");
                        intent.putExtra("appid","2");
                        startActivity(intent);
                        return;
                    }
                }
                if (paytm.isChecked()){
                    mode="Paytm";
                    if (TextUtils.isEmpty(ShareprefManager.getString("PAYTM",ZENVETECWithdrawPoint.this))){
                        Intent intent=new Intent(ZENVETECWithdrawPoint.this,ZENVETECPaymentPage.class);
                        intent.putExtra("nameapp","Add Paytm");
                        intent.putExtra("appid","1");
                        startActivity(intent);
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Paytm Number Not Saved", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        return;
                    }
                }
                if (bank.isChecked()){
                    mode="Bank Account";
                    // For a bank only BANKNAME is tested, and a missing value leads to
                    // ZENVETECBank instead.
                    if (TextUtils.isEmpty(ShareprefManager.getString("BANKNAME",ZENVETECWithdrawPoint.this))){
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Bank Details Not Saved", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        Intent intent=new Intent(ZENVETECWithdrawPoint.this,ZENVETECBank.class);
                        startActivity(intent);
                        return;
                    }
                }
                String WOPEN= ShareprefManager.getString("WOPEN",ZENVETECWithdrawPoint.this);
                String WCLOSE= ShareprefManager.getString("WCLOSE",ZENVETECWithdrawPoint.this);
                try {
                    // All three times are parsed onto the same default date, so comparing Dates
                    // compares only hour and minute. With WOPEN 10:00 and WCLOSE 18:00, 10:01 to
                    // 17:59 passes, while 10:00 and 18:00 themselves fail. The window cannot cross
                    // midnight: with 22:00 to 02:00, no time passes.
                    SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
                    Date openTime = parser.parse(WOPEN);
                    Date closeTime = parser.parse(WCLOSE);

                    Calendar rightNow = Calendar.getInstance();
                    // Hour and minute are joined without padding, as in "9:5", and HH:mm parsing
                    // still reads that as 09:05.
                    Date now = parser.parse(rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE));

                    // withdrawals are only allowed strictly between the opening and closing time
                    if (!(now.after(openTime) && now.before(closeTime))) {
                        progress.setVisibility(View.GONE);

                        Toast.makeText(ZENVETECWithdrawPoint.this, "Withdraw Will be possible from "+WOPEN+" to this "+WCLOSE+" time", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    api apis = RetrofitClient.getRetrofit().create(api.class);
                    // Withdrawals go through the membership call and are marked by the last
                    // argument "withdraw". The token comes before the username in this order.
                    Call<RegistrationResponse> call = apis.SubscribeMembership(new MembershipSendData(token, user, amount.getText().toString(),mode,"",getString(R.string.subdomain),"withdraw"));
                    call.enqueue(new Callback<RegistrationResponse>() {
                        @Override
                        public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {

                            if (response.body() != null && response.body().isStatus()){
                                Toast.makeText(ZENVETECWithdrawPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                // This activity is relaunched with its own intent. In the standard
                                // launch mode, CLEAR_TOP finishes the current instance and
                                // recreates it, which clears the amount and reloads the list.
                                Intent intent=new Intent(getIntent());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }else{
                                // An HTTP error has no body, so its status line is shown instead.
                                Toast.makeText(ZENVETECWithdrawPoint.this, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                            }
                            // Runs after both branches, so any HTTP reply hides the overlay.
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                            progress.setVisibility(View.GONE);
                            Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet !", Toast.LENGTH_SHORT).show();

                        }
                    });


                } catch (ParseException e) {
                    // Reached when WOPEN, WCLOSE or the built time string does not parse as HH:mm.
                    // The overlay is hidden and only the stack trace is logged.
                    progress.setVisibility(View.GONE);

                    e.printStackTrace();
                }

            }
        });


        // Runs straight away in onCreate and needs no user input. It shares the progress overlay
        // with submit.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        RecyclerView recyclerView;

        recyclerView = findViewById(R.id.recycler_view);

        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Only the token, username, subdomain and the type "withdraw" are filled in. The other
        // fields are sent empty.
        Call<PaymentResponse> call = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token,user,"","","",getString(R.string.subdomain),"","withdraw"));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // A null body or a false status leaves the list empty. Either way the overlay is
                // hidden.
                if (response.body() != null && response.body().isStatus()){
                    WithdrawAdapter adapter = new WithdrawAdapter(getBaseContext(), response.body().getData());

                    // set the adapter object to the Recyclerview
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progress.setVisibility(View.GONE);
                }else{
                    progress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // A network or conversion failure only hides the overlay, so the list stays empty
                // and no message is shown.
                progress.setVisibility(View.GONE);
            }
        });
        
    }
}
