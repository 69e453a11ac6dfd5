/*
 * Maps the locked balance answer into a list of DataBean. The amount arrives as text, so a caller
 * needing a number parses it.
 */
package com.DrataLio.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of GetLockedBalance.
 */
public class GetLockedBalanceResponseBean extends ResponseBean<List<GetLockedBalanceResponseBean.DataBean>> {

    public static class DataBean {

        @SerializedName("LockedBalance")
        @Expose
        private String lockedBalance;

        public String getLockedBalance() {
            return lockedBalance;
        }
    }
}
