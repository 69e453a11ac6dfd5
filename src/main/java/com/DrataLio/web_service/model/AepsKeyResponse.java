/*
 * Maps the MicroATM key answer with Gson: the data is a list of DataBean, each holding a list of
 * MahagramDataBean with the keys and bc_ details. Each field is read from the JSON key named in
 * its @SerializedName; a key absent from the answer leaves its field null.
 */
package com.DrataLio.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of GetImportantSetting: the member's MicroATM keys.
 */
public class AepsKeyResponse extends ResponseBean<List<AepsKeyResponse.DataBean>> {

    /**
     * One element of the answer's Data list.
     */
    public static class DataBean {

        /**
         * Null when the answer lacks "Mahagram_Data", so a caller checks it before indexing.
         */
        @SerializedName("Mahagram_Data")
        @Expose
        private List<MahagramDataBean> mahagram_Data;

        public List<MahagramDataBean> getMahagram_Data() {
            return mahagram_Data;
        }
    }

    /**
     * One set of keys and bc_ values, all kept as the strings the server sent.
     */
    public static class MahagramDataBean {

        @SerializedName("saltkey")
        @Expose
        private String saltkey;

        @SerializedName("secretkey")
        @Expose
        private String secretkey;

        @SerializedName("bc_id")
        @Expose
        private String bc_id;

        @SerializedName("bc_userid")
        @Expose
        private String bc_userid;

        @SerializedName("bc_email")
        @Expose
        private String bc_email;

        @SerializedName("bc_phone1")
        @Expose
        private String bc_phone1;

        @SerializedName("bc_clientrefid")
        @Expose
        private String bc_clientrefid;

        public String getSaltkey() {
            return saltkey;
        }

        public String getSecretkey() {
            return secretkey;
        }

        public String getBc_id() {
            return bc_id;
        }

        public String getBc_userid() {
            return bc_userid;
        }

        public String getBc_email() {
            return bc_email;
        }

        public String getBc_phone1() {
            return bc_phone1;
        }

        public String getBc_clientrefid() {
            return bc_clientrefid;
        }
    }
}
