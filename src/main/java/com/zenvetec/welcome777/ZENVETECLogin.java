package com.zenvetec.welcome777;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvetec.welcome777.api.RetrofitClient;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.LoginResponse;
import com.zenvetec.welcome777.model.Login_SendData;
import com.zenvetec.welcome777.storage.ShareprefManager;

import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher. Signs in with mobile and password, stores the token, the mobile as the user name
 * and the support questions, and opens the main screen.
 */
public class ZENVETECLogin extends BaseActivity {

    /**
     * Both fields are checked on every tap. A request is sent only when neither is empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        EditText mobile = findViewById(R.id.mobile);
        EditText password = findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(v -> {
            // Neither field is trimmed, so whitespace passes this check.
            if (mobile.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
                Toast.makeText(ZENVETECLogin.this, "Fill Mobile and Password", Toast.LENGTH_SHORT).show();
                return;
            }
            api apis = RetrofitClient.getRetrofit().create(api.class);
            // The typed mobile is sent here and later stored as USERNAME, which every later
            // request sends.
            Call<LoginResponse> call = apis.LOGIN_RESPONSE_CALL(new Login_SendData(mobile.getText().toString(),
                    password.getText().toString(), getString(R.string.subdomain)));
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    if (response.body() != null && response.body().isStatus()) {
                        // The token and user name are stored before the main screen starts,
                        // because its dashboard request reads them at once.
                        ShareprefManager.setString("TOKEN", response.body().getToken(), ZENVETECLogin.this);
                        ShareprefManager.setString("USERNAME", mobile.getText().toString(), ZENVETECLogin.this);
                        // ZENVETECSupport reads the questions from these preferences as a string set.
                        getSharedPreferences("ZENVETECLogin", MODE_PRIVATE).edit()
                                .putStringSet("questions", new HashSet<>(response.body().getQuestions())).apply();
                        startActivity(new Intent(ZENVETECLogin.this, ZENVETECMain_Screen.class));
                        // Finishing removes the login screen, so back from the main screen does
                        // not return to it.
                        finish();
                    } else {
                        // An HTTP error has no body, so its status line is shown instead.
                        Toast.makeText(ZENVETECLogin.this, response.body() != null ? response.body().getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // Every transport failure, not only a lost connection, shows this same
                    // message.
                    Toast.makeText(ZENVETECLogin.this, "No Internet !", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }
}
