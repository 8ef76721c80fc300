/*
 * Declares the server's calls for Retrofit. Each path is added to the base URL from
 * RetrofitClient. Each method returns a Call that sends nothing until it is executed or queued,
 * and the answer is parsed into the named response type.
 */
package com.zenvetec.BBkalyanbazzar.api;

import com.zenvetec.BBkalyanbazzar.model.Basic_SendData;
import com.zenvetec.BBkalyanbazzar.model.DashboardResponse;
import com.zenvetec.BBkalyanbazzar.model.MembershipSendData;
import com.zenvetec.BBkalyanbazzar.model.PaymentResponse;
import com.zenvetec.BBkalyanbazzar.model.PaymentSendData;
import com.zenvetec.BBkalyanbazzar.model.RegistrationResponse;
import com.zenvetec.BBkalyanbazzar.model.UpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The server's calls: each posts its request as a JSON body. */
public interface api {

    @POST("dashboard")
    Call<DashboardResponse> Dashboard(@Body Basic_SendData data);

    @POST("update")
    Call<UpdateResponse> UPDATE(@Body UpdateSendData data);

    /**
     * Membership answers come back as RegistrationResponse, which adds nothing to UpdateResponse.
     */
    @POST("membership")
    Call<RegistrationResponse> SubscribeMembership(@Body MembershipSendData data);

    @POST("payment")
    Call<PaymentResponse> PAYMENT_RESPONSE_CALL(@Body PaymentSendData data);
}
