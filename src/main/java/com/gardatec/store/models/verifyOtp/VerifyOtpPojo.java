/*
 * Reply body of ApiInterface.callVerifyOtpApi. status is a boxed Integer, so a response without a
 * status key leaves it null, and unboxing getStatus() into an int then throws a
 * NullPointerException; messageCode falls back to 0 instead. The @Expose marks only take effect
 * with a Gson built to exclude fields without them, and GsonConverterFactory.create() uses a
 * default Gson that ignores them.
 */
package com.gardatec.store.models.verifyOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOtpPojo {

    @Expose
    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int messageCode;

    @Expose
    @SerializedName("status")
    private Integer status;

    public void setMessage(String message){
        this.message = message;
    }

    public void setMessageCode(int messageCode){
        this.messageCode = messageCode;
    }

    public void setStatus(Integer status){
        this.status = status;
    }

    @Override
    public String toString(){
        return
                "VerifyOtpPojo(" +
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

    public Integer getStatus() {
        return status;
    }
}
