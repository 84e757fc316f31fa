package com.gardatec.store.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * Reply of forgot-password-request. store_id is the account the OTP was sent for, and goes back
 * with forgot-change-password.
 */
@Getter
@ToString
public class ForgotPassword {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("store_id")
    private int storeId;
}
