/*
 * Declares the three AEPS POST calls: balance enquiry, mini statement and cash withdrawal. Their
 * relative paths resolve against the base URL of the Retrofit instance that creates this
 * interface. Each call sends a string-to-string map as a JSON body, passes the token in the
 * Authorization header and the agent in an agent_id header, and returns a Call for its own
 * response model.
 */
package com.pelbevik.aepslib.interfaces;

import com.pelbevik.aepslib.model.BalanceEnquiryResp.BalanceEnquiryModel;
import com.pelbevik.aepslib.model.CashWithdrawlModel;
import com.pelbevik.aepslib.model.ministatement.MiniStatementModel;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface RetrofitApiInterface {

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("balanceenquiry")
    Call<BalanceEnquiryModel> balanceenquiry(@Body HashMap<String, String> body, @Header("Authorization") String token, @Header("agent_id") String agent_id);

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("ministatement")
    Call<MiniStatementModel> ministatement(@Body HashMap<String, String> body, @Header("Authorization") String token, @Header("agent_id") String agent_id);

    /**
     * The path is sent exactly as spelled, so it must match the server's endpoint name character
     * for character.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST("cashwithdrawl")
    Call<CashWithdrawlModel> cashwithdrawl(@Body HashMap<String, String> body, @Header("Authorization") String token, @Header("agent_id") String agent_id);
}
