package com.DrataLio.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer of GetDomain: the domain's web view URL, URL-encoded.
 */
public class GetDomainResponseBean extends ResponseBean<GetDomainResponseBean.DataBean> {

    public static class DataBean {

        @SerializedName("WebViewURL")
        @Expose
        private String webViewURL;

        public String getWebViewURL() {
            return webViewURL;
        }
    }
}
