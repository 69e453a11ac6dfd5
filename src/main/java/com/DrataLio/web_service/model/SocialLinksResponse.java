/*
 * Maps the social links answer into a list of DataBean, one string per page or contact link. Each
 * getter returns the string as sent, or null when its key is missing, so a caller testing for an
 * empty link must handle both.
 */
package com.DrataLio.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of GetSocialLinks: the reseller's pages; an empty one is not shown.
 */
public class SocialLinksResponse extends ResponseBean<List<SocialLinksResponse.DataBean>> {

    public static class DataBean {

        @SerializedName("FacebookPage")
        @Expose
        private String facebookPage;

        @SerializedName("GooglePlusPage")
        @Expose
        private String googlePlusPage;

        @SerializedName("TwitterPage")
        @Expose
        private String twitterPage;

        @SerializedName("InstagramPage")
        @Expose
        private String instagramPage;

        /**
         * The field fills only when the server's key matches this spelling exactly; otherwise it
         * stays null.
         */
        @SerializedName("LinkdinPage")
        @Expose
        private String linkdinPage;

        @SerializedName("SkypeURL")
        @Expose
        private String skypeURL;

        public String getFacebookPage() {
            return facebookPage;
        }

        public String getGooglePlusPage() {
            return googlePlusPage;
        }

        public String getTwitterPage() {
            return twitterPage;
        }

        public String getInstagramPage() {
            return instagramPage;
        }

        public String getLinkdinPage() {
            return linkdinPage;
        }

        public String getSkypeURL() {
            return skypeURL;
        }
    }
}
