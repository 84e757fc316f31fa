/*
 * Gson fills this from the response to a profile edit, mapping each @SerializedName key onto its
 * private field. The provider's name, profile image and gender come back alongside status, message
 * code and message text, and Lombok supplies the getters and toString.
 */
package com.gardatec.store.models.edit_profile;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
public class EditProfileModel {

    /**
     * Kept as the raw int sent by the server; an absent key yields 0.
     */
    @SerializedName("provider_gender")
    @Getter
    private int providerGender;

    /**
     * Null when the JSON omits provider_profile_image.
     */
    @SerializedName("provider_profile_image")
    @Getter
    private String providerProfileImage;

    @SerializedName("message")
    @Getter
    private String message;

    @SerializedName("provider_name")
    @Getter
    private String providerName;

    @SerializedName("status")
    @Getter
    private int status;

    @SerializedName("message_code")
    @Getter
    private int messageCode;

    public void setProviderGender(int providerGender){
        this.providerGender = providerGender;
    }

    public void setProviderProfileImage(String providerProfileImage){
        this.providerProfileImage = providerProfileImage;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setProviderName(String providerName){
        this.providerName = providerName;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public void setMessageCode(int messageCode){
        this.messageCode = messageCode;
    }
}
