package com.zenvetec.welcome777;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenvetec.welcome777.api.RetrofitClient;
import com.zenvetec.welcome777.api.api;
import com.zenvetec.welcome777.model.Basic_SendData;
import com.zenvetec.welcome777.model.DashboardResponse;
import com.zenvetec.welcome777.model.Login_SendData;
import com.zenvetec.welcome777.model.MembershipSendData;
import com.zenvetec.welcome777.model.PaymentResponse;
import com.zenvetec.welcome777.model.PaymentSendData;

import org.junit.Test;

public class ApiTest extends ScreenTestBase {

    @Test
    public void theClientSendsTheModelBodiesAndReadsTheReplies() throws Exception {
        api apis = RetrofitClient.getRetrofit().create(api.class);
        // The login token is reused as the credential for each later call.
        String token = apis.LOGIN_RESPONSE_CALL(new Login_SendData(MOBILE, PASSWORD, "welcome777")).execute().body().getToken();

        // Asking as ZENVETECStarline returns STAR 12 PM as the first market.
        DashboardResponse dashboard = apis.Dashboard(new Basic_SendData(MOBILE, token, "welcome777", "ZENVETECStarline")).execute().body();
        assertTrue(dashboard.isStatus());
        assertEquals("STAR 12 PM", dashboard.getGame().get(0).getGame_name());
        assertEquals("00", dashboard.getGame().get(0).getChart().get(0).getTwo());
        assertEquals("09:00", dashboard.getData().get(0).getWot());

        // Winnings go through PaymentSendData and bids through MembershipSendData. The type field
        // chooses the history.
        PaymentResponse winnings = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, MOBILE, "", "", "", "welcome777", "", "winning")).execute().body();
        assertEquals("received", winnings.getData().get(0).getType());
        PaymentResponse bids = apis.PAYMENT_RESPONSE_CALL(new MembershipSendData(token, MOBILE, "", "", "", "welcome777", "bid")).execute().body();
        assertEquals("Bid on KALYAN open", bids.getData().get(0).getRemark());
    }
}
