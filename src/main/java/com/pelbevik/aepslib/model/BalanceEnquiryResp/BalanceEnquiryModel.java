/*
 * Maps the gateway's balance enquiry answer. CashWithdrawlModel and MiniStatementModel extend it,
 * so these three fields are shared by all three answers.
 */
package com.pelbevik.aepslib.model.BalanceEnquiryResp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The gateway's answer to a balance enquiry; status is Constant.FAILURE_CODE when refused.
 */
public class BalanceEnquiryModel {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Kept as text; it is not parsed here.
     */
    @SerializedName("balance")
    @Expose
    private String balance;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBalance() {
        return balance;
    }
}
