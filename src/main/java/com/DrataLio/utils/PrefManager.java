/*
 * Reads and writes the app's settings in one private SharedPreferences file under fixed keys. Each
 * setter saves with apply, so the disk write happens in the background while later reads in the
 * process already see the new value. getString returns an empty string for a missing key, which
 * AppController treats as unset.
 */
package com.DrataLio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings: domain, company details and the member's login.
 */
public class PrefManager {
    private static final String PREF_NAME = "DrataLio";
    private final SharedPreferences pref;

    public PrefManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return pref.getString(key, "");
    }

    public void setDomainName(String domainName) {
        pref.edit().putString("domainName_", domainName).apply();
    }

    public void setIsDomainName(boolean isDomainName) {
        pref.edit().putBoolean("isDomainName_", isDomainName).apply();
    }

    /**
     * False until setIsDomainName(true) is saved; LoginActivity uses it to send a first run to
     * domain setup.
     */
    public boolean isDomainName() {
        return pref.getBoolean("isDomainName_", false);
    }

    public void setCompanyDetail(String companyDetail) {
        pref.edit().putString("companyDetail_", companyDetail).apply();
    }

    public String getCompanyDetail() {
        return getString("companyDetail_");
    }

    /**
     * Writes all login fields in one edit, so they are saved together; the name is stored as first
     * and last joined by a space, e.g. "Ann" and "Lee" give "Ann Lee".
     */
    public void setLoginDetail(String userId, String password, String msrNo, String memberId, String firstName, String lastName,
                               String email, String mobile, String profileJson, String memberImage, boolean isLogin) {
        pref.edit()
                .putString("userID_", userId)
                .putString("password_", password)
                .putString("MsrNo_", msrNo)
                .putString("MemberID_", memberId)
                .putString("Name_", firstName + " " + lastName)
                .putString("Email_", email)
                .putString("Mobile_", mobile)
                .putString("CompletedProfile_", profileJson)
                .putString("MemberImage_", memberImage)
                .putBoolean("isLogin_", isLogin)
                .apply();
    }

    public void setIsLogin(boolean isLogin) {
        pref.edit().putBoolean("isLogin_", isLogin).apply();
    }

    public String getDeviceToken() {
        return getString("deviceToken_");
    }

    public String getRandomKey() {
        return getString("randomKey_");
    }

    /**
     * Removes every key, the domain flag included, so the next launch goes back to domain setup.
     */
    public void clear() {
        pref.edit().clear().apply();
    }
}
