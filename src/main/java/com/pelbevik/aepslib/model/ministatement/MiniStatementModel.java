package com.pelbevik.aepslib.model.ministatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelbevik.aepslib.model.BalanceEnquiryResp.BalanceEnquiryModel;

import java.util.List;

/**
 * The gateway's answer to a mini statement: the balance and the latest lines, newest first.
 */
public class MiniStatementModel extends BalanceEnquiryModel {

    @SerializedName("ministatement")
    @Expose
    private List<Ministatement> ministatement;

    public List<Ministatement> getMinistatement() {
        return ministatement;
    }
}
