/*
 * Declares every HTTP call the app makes as a Retrofit interface. Retrofit turns each method into
 * a Call that does nothing until it is executed or enqueued. Each path is relative and has no
 * leading slash, so it is resolved against the base URL that Retrofit is built with. POST methods
 * send their @Body object through the configured converter as JSON, with an explicit Content-Type
 * header. They parse the reply into the declared response type.
 */
package com.zenvetec.welcome777.api;

import com.zenvetec.welcome777.model.Basic_SendData;
import com.zenvetec.welcome777.model.DashboardResponse;
import com.zenvetec.welcome777.model.Forget_Response;
import com.zenvetec.welcome777.model.Forget_SendData;
import com.zenvetec.welcome777.model.GameResultResponse;
import com.zenvetec.welcome777.model.GameResultSendData;
import com.zenvetec.welcome777.model.LoginResponse;
import com.zenvetec.welcome777.model.Login_SendData;
import com.zenvetec.welcome777.model.MembershipSendData;
import com.zenvetec.welcome777.model.PaymentResponse;
import com.zenvetec.welcome777.model.PaymentSendData;
import com.zenvetec.welcome777.model.RegistrationResponse;
import com.zenvetec.welcome777.model.Registration_SendData;
import com.zenvetec.welcome777.model.TransferSendData;
import com.zenvetec.welcome777.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface api {
    /**
     * The path string is used exactly as written; changing it changes which server script is
     * called.
     */
    @Headers("Content-Type: application/json")
    @POST("resgiter.php")
    Call<RegistrationResponse> REGISTRATION_RESPONSE_CALL(@Body Registration_SendData registration_sendData);

    @Headers("Content-Type: application/json")
    @POST("login.php")
    Call<LoginResponse> LOGIN_RESPONSE_CALL(@Body Login_SendData login_sendData);

    @Headers("Content-Type: application/json")
    @POST("dashboard.php")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData basicSendData);

    /**
     * ADDFUND is the only GET here: each argument becomes a URL-encoded query parameter. A null
     * argument is left out of the query string. The reply is parsed as LoginResponse.
     */
    @GET("pay/index.php")
    Call<LoginResponse> ADDFUND(@Query("token") String token,
                                @Query("mobile") String mobile,
                                @Query("subdomain") String subdomain,
                                @Query("amount") String amount,
                                @Query("orderid") String orderid,
                                @Query("tid") String tid);

    @Headers("Content-Type: application/json")
    @POST("update-profile.php")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData updateSendData);

    /**
     * Three methods post to payment.php. This one and PAYMENT_RESPONSE_CALL parse the reply as
     * PaymentResponse, while SubscribeMembership parses it as RegistrationResponse. The body type
     * and the response type are chosen per method, not per path.
     */
    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENTT_RESPONSE_CALL(@Body PaymentSendData paymentSendData);

    /**
     * GAME, GAMES, GAMESJODI and GAMESS share the same request and response types and differ only
     * in the script they post to.
     */
    @Headers("Content-Type: application/json")
    @POST("game.php")
    Call<GameResultResponse> GAME(@Body GameResultSendData allGameData);
    @Headers("Content-Type: application/json")
    @POST("games.php")
    Call<GameResultResponse> GAMES(@Body GameResultSendData gameResultSendData);
    @Headers("Content-Type: application/json")
    @POST("games2.php")
    Call<GameResultResponse> GAMESJODI(@Body GameResultSendData gameResultSendData);

    @Headers("Content-Type: application/json")
    @POST("gamess.php")
    Call<GameResultResponse> GAMESS(@Body GameResultSendData gameResultSendData);

    @Headers("Content-Type: application/json")
    @POST("transfer.php")
    Call<RegistrationResponse> TRANSFER(@Body TransferSendData transferSendData);

    /**
     * Posts a TransferSendData body to dashboards.php, a different path from the Dashboard call's
     * dashboard.php, and parses the reply as RegistrationResponse.
     */
    @Headers("Content-Type: application/json")
    @POST("dashboards.php")
    Call<RegistrationResponse> WHATSAPP(@Body TransferSendData transferSendData);


    @Headers("Content-Type: application/json")
    @POST("forgot.php")
    Call<Forget_Response> FORGET_RESPONSE_CALL(@Body Forget_SendData forget_sendData);


    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData membership_sendData);


    @Headers("Content-Type: application/json")
    @POST("payment.php")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body MembershipSendData membership_sendData);
}
