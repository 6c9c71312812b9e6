package com.zenvetec.welcome777;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.zenvetec.welcome777.api.UpdateSendData;
import com.zenvetec.welcome777.storage.ShareprefManager;

/**
 * Saves the bank account that withdrawals are paid to.
 */
public class ZENVETECBank extends BaseActivity {

    /**
     * Back only finishes this screen. Submit saves the four bank fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        EditText bankname = findViewById(R.id.bankname);
        EditText accountno = findViewById(R.id.accountno);
        EditText ifsc = findViewById(R.id.ifsc);
        EditText holder = findViewById(R.id.holder);
        findViewById(R.id.submit).setOnClickListener(v -> {
            // Every field must be non-empty. Text is not trimmed, so a single space counts as
            // filled.
            for (EditText field : new EditText[]{bankname, accountno, ifsc, holder}) {
                if (field.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECBank.this, "Fill All Details", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Only the four bank fields are sent, and every other detail field is null. On success
            // only the bank name is stored locally, under BANKNAME. Withdraw checks that key to
            // decide whether bank details exist.
            ZENVETECPaymentPage.update(this, new UpdateSendData(ShareprefManager.getString("USERNAME", this),
                    ShareprefManager.getString("TOKEN", this), getString(R.string.subdomain), null, null, null,
                    bankname.getText().toString(), accountno.getText().toString(), ifsc.getText().toString(),
                    holder.getText().toString(), null, null, null, null, null, null), "BANKNAME", bankname.getText().toString());
        });
    }
}
