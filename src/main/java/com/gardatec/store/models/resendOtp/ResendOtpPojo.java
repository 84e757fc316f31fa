/*
 * Carries the reply to ApiInterface.callResendOtp, which Retrofit's Gson converter builds from the
 * response body by matching the annotated keys. messageCode and status are primitives, so an
 * absent key reads back as 0 and looks the same as a 0 the server sent. message stays null in that
 * case.
 */
package com.gardatec.store.models.resendOtp;

import com.google.gson.annotations.SerializedName;

public class ResendOtpPojo {

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    public void setMessage(String message){
        this.message = message;
    }

    public void setMessageCode(int messageCode){
        this.messageCode = messageCode;
    }

    public void setStatus(int status){
        this.status = status;
    }

    @Override
    public String toString(){
        return
                "ResendOtpPojo(" +
                        "messageCode=" + getMessageCode() +
                        ", message=" + getMessage() +
                        ", status=" + getStatus() +
                        ")";
    }

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }
}
