/*
 * Maps a money transfer answer whose data is a single object, not a list as in most other answers.
 * Status, time, amount and references all arrive as strings.
 */
package com.DrataLio.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A money transfer's answer, as the receipt screens read it.
 */
public class GetMoneyTransferResponseBean extends ResponseBean<GetMoneyTransferResponseBean.DataBean> {

    public static class DataBean {

        /**
         * Kept as the server's text; no status value is checked here.
         */
        @SerializedName("Status")
        @Expose
        private String status;

        @SerializedName("DateTime")
        @Expose
        private String dateTime;

        @SerializedName("Amount")
        @Expose
        private String amount;

        @SerializedName("OperatorReference")
        @Expose
        private String operatorReference;

        @SerializedName("APITransID")
        @Expose
        private String aPITransID;

        public String getStatus() {
            return status;
        }

        public String getDateTime() {
            return dateTime;
        }

        public String getAmount() {
            return amount;
        }

        public String getOperatorReference() {
            return operatorReference;
        }

        public String getAPITransID() {
            return aPITransID;
        }
    }
}
