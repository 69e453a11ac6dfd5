/*
 * Maps one mini statement line with Gson; MiniStatementModel holds a list of these.
 */
package com.pelbevik.aepslib.model.ministatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a mini statement; txnType is "Cr" or "Dr".
 */
public class Ministatement {

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("txnType")
    @Expose
    private String txnType;

    /**
     * The amount carries no direction of its own here; txnType tells a credit from a debit.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("narration")
    @Expose
    private String narration;

    public String getDate() {
        return date;
    }

    public String getTxnType() {
        return txnType;
    }

    public String getAmount() {
        return amount;
    }

    public String getNarration() {
        return narration;
    }
}
