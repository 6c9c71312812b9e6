/*
 * Shows seven game rate lines, each built from two values saved in shared preferences, and returns
 * to the main screen when the back image is tapped. The values are read once in onCreate, so a
 * value saved later shows only when the screen is created again.
 */
package com.zenvetec.welcome777;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvetec.welcome777.storage.ShareprefManager;

public class ZENVETECGameRates extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);
        TextView put1 = findViewById(R.id.put1);
        TextView put2 = findViewById(R.id.put2);
        TextView put3 = findViewById(R.id.put3);
        TextView put4 = findViewById(R.id.put4);
        TextView put5 = findViewById(R.id.put5);
        TextView put6 = findViewById(R.id.put6);
        TextView put7 = findViewById(R.id.put7);
        // Each line joins a pair of keys as first value, a hyphen, then second value. The key with
        // the doubled suffix holds the second half, so digit1 and digit11 fill put1, and panna3
        // and panna33 fill put5.
        put1.setText(ShareprefManager.getString("digit1", this)+"-"+ShareprefManager.getString("digit11", this));
        put2.setText(ShareprefManager.getString("digit2", this)+"-"+ShareprefManager.getString("digit22", this));
        put3.setText(ShareprefManager.getString("panna1", this)+"-"+ShareprefManager.getString("panna11", this));
        put4.setText(ShareprefManager.getString("panna2", this)+"-"+ShareprefManager.getString("panna22", this));
        put5.setText(ShareprefManager.getString("panna3", this)+"-"+ShareprefManager.getString("panna33", this));
        put6.setText(ShareprefManager.getString("sangam1", this)+"-"+ShareprefManager.getString("sangam11", this));
        put7.setText(ShareprefManager.getString("sangam2", this)+"-"+ShareprefManager.getString("sangam22", this));
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back opens ZENVETECMain_Screen with a new intent rather than calling finish, so
                // where the user lands does not depend on how this screen was reached.
                Intent intent = new Intent(ZENVETECGameRates.this, ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // Clears activities above the main screen
                startActivity(intent);


            }
        });
    }
}
