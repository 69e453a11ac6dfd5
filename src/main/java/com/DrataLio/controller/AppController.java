package com.DrataLio.controller;

import android.app.Application;
import android.text.TextUtils;

import com.DrataLio.utils.PrefManager;

import org.json.JSONObject;

/**
 * The application. Holds the domain, reseller number, login and balance that every screen reads,
 * and at start restores what earlier runs saved.
 */
public class AppController extends Application {
    /** The default domain, on which a domain is checked; the setting "app.domain" overrides it. */
    public static String FINALdomainMain = "https://www.example.com/";
    public static String domainMain;
    public static String resellerMsrNo = "";
    public static String loginId = "";
    public static String loginPassword = "";
    public static String balance = "0.00";

    @Override
    public void onCreate() {
        super.onCreate();
        FINALdomainMain = System.getProperty("app.domain", FINALdomainMain);
        PrefManager prefManager = new PrefManager(this);
        String domain = prefManager.getString("domainName_");
        domainMain = TextUtils.isEmpty(domain) ? FINALdomainMain : domain;
        loginId = prefManager.getString("userID_");
        loginPassword = prefManager.getString("password_");
        try {
            resellerMsrNo = new JSONObject(prefManager.getCompanyDetail()).getJSONArray("Data").getJSONObject(0).getString("MsrNo");
        } catch (Exception e) {
            resellerMsrNo = "";
        }
    }
}
