/*
 * Maps a member's login answer with Gson into a list of DataBean. Its string fields match what
 * PrefManager.setLoginDetail stores; ParentResellerMsrNo is the one extra.
 */
package com.DrataLio.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of ValidateTPINMemberLogin and RemoveDeviceToken: the member's data.
 */
public class GetLoginDetailResponseBean extends ResponseBean<List<GetLoginDetailResponseBean.DataBean>> {

    public static class DataBean {

        @SerializedName("MsrNo")
        @Expose
        private String msrNo;

        @SerializedName("MemberID")
        @Expose
        private String memberID;

        /**
         * Kept apart here; setLoginDetail joins first and last name with a space into one saved
         * name.
         */
        @SerializedName("FirstName")
        @Expose
        private String firstName;

        @SerializedName("LastName")
        @Expose
        private String lastName;

        @SerializedName("EmailID")
        @Expose
        private String emailID;

        @SerializedName("Mobile")
        @Expose
        private String mobile;

        @SerializedName("MemberImage")
        @Expose
        private String memberImage;

        /**
         * An int, unlike the other fields: Gson leaves 0 when the key is absent, so 0 reads the
         * same as a missing value.
         */
        @SerializedName("ParentResellerMsrNo")
        @Expose
        private int parentResellerMsrNo;

        public String getMsrNo() {
            return msrNo;
        }

        public String getMemberID() {
            return memberID;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmailID() {
            return emailID;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMemberImage() {
            return memberImage;
        }

        public int getParentResellerMsrNo() {
            return parentResellerMsrNo;
        }
    }
}
