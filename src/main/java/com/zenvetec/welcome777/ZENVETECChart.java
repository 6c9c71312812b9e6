package com.zenvetec.welcome777;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.welcome777.ZENVETECAdapter.GameResult;
import com.zenvetec.welcome777.model.DashboardGameResult;

import java.util.List;

/**
 * Shows the chart rows of the market named by "gamename", passed in the "list" extra.
 */
public class ZENVETECChart extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("gamename"));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // The list arrives serialized in the Intent. Its rows must stay Serializable, and this
        // unchecked cast trusts the sender.
        List<DashboardGameResult> list = (List<DashboardGameResult>) getIntent().getSerializableExtra("list");
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The "ins" extra goes to the adapter unchanged. A missing extra passes null.
        recyclerView.setAdapter(new GameResult(this, list, getIntent().getStringExtra("ins")));
    }
}
