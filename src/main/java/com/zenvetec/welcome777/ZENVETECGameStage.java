package com.zenvetec.welcome777;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the market named by the "gamename", "opentime" and "closetime" extras. Back returns to the
 * screen that opened it.
 */
public class ZENVETECGameStage extends BaseActivity {

    /**
     * A missing extra leaves its text empty, since setText treats null as "".
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_stage);
        ((TextView) findViewById(R.id.gamename)).setText(getIntent().getStringExtra("gamename"));
        ((TextView) findViewById(R.id.opentime)).setText(getIntent().getStringExtra("opentime"));
        ((TextView) findViewById(R.id.closetime)).setText(getIntent().getStringExtra("closetime"));
        // Finish returns to whichever screen opened this one. No screen is named here.
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
