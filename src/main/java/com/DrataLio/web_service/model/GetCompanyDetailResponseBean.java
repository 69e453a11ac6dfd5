/*
 * Maps the company detail answer into a list of DataBean, of which only MsrNo has a getter.
 */
package com.DrataLio.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of GetCompanyDetails; the app saves it whole as JSON.
 */
public class GetCompanyDetailResponseBean extends ResponseBean<List<GetCompanyDetailResponseBean.DataBean>> {

    public static class DataBean {

        /**
         * AppController reads this same key, from the first Data entry of the saved JSON, as the
         * reseller number.
         */
        @SerializedName("MsrNo")
        @Expose
        private String msrNo;

        @SerializedName("CompanyName")
        @Expose
        private String companyName;

        @SerializedName("CompanyLogo")
        @Expose
        private String companyLogo;

        public String getMsrNo() {
            return msrNo;
        }
    }
}
