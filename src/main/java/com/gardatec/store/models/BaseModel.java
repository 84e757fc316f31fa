package com.gardatec.store.models;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * A reply that carries only status, message and message_code.
 */
@Getter
@ToString
public class BaseModel {

    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int messageCode;
}
