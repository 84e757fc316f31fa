/*
 * Gson fills each field from the JSON key in its @SerializedName, and Lombok generates a getter
 * for every field plus toString. Nothing here sets a field, so a key missing from a reply leaves
 * its field at 0 or null. AuthModelCallback passes the parsed object on to
 * CommonUtil.authModelResponse.
 */
package com.gardatec.store.models.Authentication;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * Reply of login, register, forgot-change-password, check-service-status and
 * social-required-field: the store's account with the reply's status and message_code.
 */
@Getter
@ToString
public class AuthModel {

    /**
     * In the login calls of AccountTest, 1 is a login that worked and 0 one that was refused.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    @SerializedName("message_code")
    private int messageCode;

    /**
     * After sign-up, the tests use this id together with the access token for OTP verification and
     * save it through appPref.setStoreID.
     */
    @SerializedName("store_id")
    private int storeId;

    /**
     * Sent back with the store id on later calls, as in callVerifyOtpApi.
     */
    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("login_type")
    private String loginType;

    @SerializedName("email")
    private String email;

    @SerializedName("contact_number")
    private String contactNumber;

    @SerializedName("store_verified")
    private int storeVerified;

    @SerializedName("service_status")
    private int serviceStatus;

    @SerializedName("service_message")
    private String serviceMessage;

    @SerializedName("store_service_id")
    private int storeServiceId;

    @SerializedName("service_category_name")
    private String serviceCategoryName;

    @SerializedName("store_name")
    private String storeName;

    @SerializedName("store_banner")
    private String storeBanner;

    @SerializedName("service_current_status")
    private int serviceCurrentStatus;

    @SerializedName("provider_name")
    private String providerName;

    @SerializedName("provider_gender")
    private int providerGender;

    @SerializedName("provider_profile_image")
    private String providerProfileImage;
}
