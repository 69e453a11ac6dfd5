/*
 * Gson model holding a pidoption number, a bankList string and a url. Each field maps to the JSON
 * key named in its SerializedName. @Expose takes effect only when Gson is built to exclude fields
 * without that annotation.
 */
package com.pelbevik.aepslib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataResponse {

    /**
     * An Integer rather than an int, so it stays null when the key is absent from the JSON.
     */
    @SerializedName("pidoption")
    @Expose
    private Integer pidoption;

    @SerializedName("bankList")
    @Expose
    private String bankList;

    @SerializedName("url")
    @Expose
    private String url;

    public Integer getPidoption() {
        return pidoption;
    }

    public void setPidoption(Integer pidoption) {
        this.pidoption = pidoption;
    }

    public String getBankList() {
        return bankList;
    }

    public void setBankList(String bankList) {
        this.bankList = bankList;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
