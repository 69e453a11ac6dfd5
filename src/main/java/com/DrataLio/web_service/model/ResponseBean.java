package com.DrataLio.web_service.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What every answer of the backend carries: a status code ("0" is success), the server's message
 * and the answer's data.
 */
public class ResponseBean<T> {

    @SerializedName("StatusCode")
    @Expose
    private String statusCode;


    @SerializedName("Message")
    @Expose
    private String message;


    @SerializedName("Data")
    @Expose
    private T data;

    public String getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
