/*
 * Declares the backend endpoints for Retrofit, which builds an implementation against the base URL
 * given where the instance is made. getDomain is a GET with the domain as a query parameter. Every
 * other call posts a form-encoded field map to the one SERVICE path, so the server tells them
 * apart by the map's content, not by URL. Each method returns a Call that runs only when executed
 * or enqueued.
 */
package com.DrataLio.web_service;

import com.DrataLio.web_service.model.AepsKeyResponse;
import com.DrataLio.web_service.model.GetCompanyDetailResponseBean;
import com.DrataLio.web_service.model.GetDomainResponseBean;
import com.DrataLio.web_service.model.GetLockedBalanceResponseBean;
import com.DrataLio.web_service.model.GetLoginDetailResponseBean;
import com.DrataLio.web_service.model.LogoutSessionResponse;
import com.DrataLio.web_service.model.SocialLinksResponse;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The backend's calls. Each call but getDomain posts one form field, "RequestJson", whose
 * ActionName tells the server what to do.
 */
public interface APIService {
    /**
     * A relative path with no leading slash, so it resolves under the base URL's own path instead
     * of from the host root.
     */
    String SERVICE = "ApiServices/Mobile/Service.aspx";

    @GET("ApiServices/Mobile/GetDomain.aspx")
    Call<GetDomainResponseBean> getDomain(@Query("Domain") String domain);

    @FormUrlEncoded
    @POST(SERVICE)
    Call<GetCompanyDetailResponseBean> getCompanyDetail(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST(SERVICE)
    Call<GetLoginDetailResponseBean> getTPINVerify(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST(SERVICE)
    Call<SocialLinksResponse> getSocialLinksList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST(SERVICE)
    Call<LogoutSessionResponse> getLogoutsessionResponse(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST(SERVICE)
    Call<GetLoginDetailResponseBean> getLoginDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST(SERVICE)
    Call<GetLockedBalanceResponseBean> getGetLockedBalance(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST(SERVICE)
    Call<AepsKeyResponse> getAepsKeyResponse(@FieldMap HashMap<String, String> map);
}
