/*
 * Declares the app's HTTP calls as Retrofit methods: each @POST names a relative path from
 * EndPoints, or "send" for FCM, and each @Field or @Part string becomes the request key. Renaming
 * a Java parameter therefore changes nothing on the wire, while changing an annotation string
 * does. Most calls are form-encoded POSTs that identify the store with store_id and access_token,
 * often with store_service_id as well. The caller executes or enqueues the returned Call, and Gson
 * decodes the body into the named model. Instances come from ApiClient.
 */
package com.gardatec.store.network;

import com.google.gson.JsonObject;
import com.gardatec.store.models.Authentication.AuthModel;
import com.gardatec.store.models.BaseModel;
import com.gardatec.store.models.ForgotPassword;
import com.gardatec.store.models.countryAndCurrencyList.CountryAndCurrencyListPojo;
import com.gardatec.store.models.edit_profile.EditProfileModel;
import com.gardatec.store.models.home_pojo.HomeModel;
import com.gardatec.store.models.offer.OfferModel;
import com.gardatec.store.models.order_detail.OrderDetailModel;
import com.gardatec.store.models.order_history.OrderHistoryModel;
import com.gardatec.store.models.product.ProductListModel;
import com.gardatec.store.models.resendOtp.ResendOtpPojo;
import com.gardatec.store.models.setting.SettingModel;
import com.gardatec.store.models.verifyOtp.VerifyOtpPojo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    /**
     * A form-encoded POST carrying the single key contact_number; the reply decodes to
     * ForgotPassword.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_FORGOT_PASS)
    Call<ForgotPassword> forgotPass(@Field("contact_number") String contact);

    /**
     * userId goes out under the key "store_id".
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_FORGOT_PASS_CHANGE)
    Call<AuthModel> forgotPassChange(@Field("store_id") int userId,
                                     @Field("otp") String otp,
                                     @Field("new_password") String newPass,
                                     @Field("login_device") int loginDevice);

    @FormUrlEncoded
    @POST(EndPoints.LOGIN)
    Call<AuthModel> login(@Field("login_type") String loginType,
                          @Field("device_token") String deviceToken,
                          @Field("email") String email,
                          @Field("password") String password,
                          @Field("name") String name,
                          @Field("login_id") String loginId,
                          @Field("login_device") int loginDevice,
                          @Field("select_language") String selectLanguage,
                          @Field("select_country_code") String selectCountryCode,
                          @Field("select_currency") String selectCurrency
    );

    /**
     * Each int is sent as its decimal text, so gender 1 goes out as "1". The select_language,
     * select_country_code and select_currency keys are the same ones used by login and
     * updateCountryAndCurrency.
     */
    @FormUrlEncoded
    @POST(EndPoints.REGISTER)
    Call<AuthModel> signUp(@Field("email") String email,
                           @Field("password") String password,
                           @Field("name") String name,
                           @Field("contact_number") String contactNumber,
                           @Field("device_token") String deviceToken,
                           @Field("gender") int gender,
                           @Field("login_device") int loginDevice,
                           @Field("select_language") String selectLanguage,
                           @Field("select_country_code") String selectCountryCode,
                           @Field("select_currency") String selectCurrency
    );

    /**
     * The reply decodes to VerifyOtpPojo, whose status can come back null when the body has no
     * status key.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_VERIFY_OTP)
    Call<VerifyOtpPojo> callVerifyOtpApi(@Field("store_id") int userId,
                                         @Field("access_token") String accessToken,
                                         @Field("otp") String otp);

    /**
     * Sends only the store identity and token, and the reply decodes to ResendOtpPojo.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_RESEND_OTP)
    Call<ResendOtpPojo> callResendOtp(@Field("store_id") int userId,
                                      @Field("access_token") String accessToken);


    @Headers({"Content-Type:application/json", "Authorization:key=YOUR_FCM_SERVER_KEY"})
    @POST("send")
    Call<JSONObject> callSendNotificationToChatWithUser(@Body RequestBody chatInfoStr);

    /**
     * Sends the old and new password together with the store identity, and the reply decodes to
     * BaseModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.CHANGE_PASS)
    Call<BaseModel> changePassword(@Field("store_id") int userId,
                                   @Field("access_token") String accessToken,
                                   @Field("old_password") String oldPassword,
                                   @Field("new_password") String newPassword);

    /**
     * Posts email and contact_number for the store identified by store_id and access_token, and
     * the reply decodes to AuthModel, the same type returned by login and signUp.
     */
    @FormUrlEncoded
    @POST(EndPoints.SOCIAL_REQUIRED_FIELD)
    Call<AuthModel> socialRequiredField(@Field("store_id") int userId,
                                        @Field("access_token") String accessToken,
                                        @Field("email") String email,
                                        @Field("contact_number") String contactNumber);


    /**
     * Sends only the identity fields, and the reply decodes to AuthModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.CHECK_SERVICE_STATUS)
    Call<AuthModel> checkServiceStatus(@Field("store_id") int userId,
                                       @Field("access_token") String accessToken);

    /**
     * Posts to update-product-status and returns the raw JsonObject.
     */
    @FormUrlEncoded
    @POST(EndPoints.UPDATE_PRODUCT_STATUS)
    Call<JsonObject> updateProductStatus(@Field("store_id") int userId,
                                         @Field("access_token") String accessToken,
                                         @Field("store_service_id") int storeServiceId,
                                         @Field("product_id") int productId,
                                         @Field("product_status") int productStatus);

    @POST(EndPoints.END_POINT_COUNTRY_CURRENCY)
    Call<CountryAndCurrencyListPojo> getCountryAndCurrency();

    /**
     * Carries the same three select_* keys as login and signUp, scoped by store_service_id, and
     * the reply decodes to BaseModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.END_POINT_UPDATE_COUNTRY_CURRENCY)
    Call<BaseModel> updateCountryAndCurrency(@Field("store_id") int userId,
                                             @Field("access_token") String accessToken,
                                             @Field("store_service_id") int storeServiceId,
                                             @Field("select_language") String selectLanguage,
                                             @Field("select_country_code") String selectCountryCode,
                                             @Field("select_currency") String selectCurrency);

    /**
     * Returns a Gson JsonObject instead of a model class, so the caller reads the reply's keys
     * itself.
     */
    @FormUrlEncoded
    @POST(EndPoints.UPDATE_CURRENT_STATUS)
    Call<JsonObject> updateCurrentStatus(@Field("store_id") int userId,
                                         @Field("access_token") String accessToken,
                                         @Field("store_service_id") int storeServiceId,
                                         @Field("update_status") int updateStatus);


    /**
     * Posts to the home path with the three identity fields, and the reply decodes to HomeModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.HOME)
    Call<HomeModel> getOrders(@Field("store_id") int userId,
                              @Field("access_token") String accessToken,
                              @Field("store_service_id") int storeServiceId);

    /**
     * Adds order_id to the identity fields, and the reply decodes to OrderDetailModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.ORDER_DETAIL)
    Call<OrderDetailModel> getOrderDetail(@Field("store_id") int userId,
                                          @Field("access_token") String accessToken,
                                          @Field("store_service_id") int storeServiceId,
                                          @Field("order_id") int orderId);

    @FormUrlEncoded
    @POST(EndPoints.UPDATE_ORDER_STATUS)
    Call<HomeModel> updateOrderStatus(@Field("store_id") int userId,
                                      @Field("access_token") String accessToken,
                                      @Field("store_service_id") int storeServiceId,
                                      @Field("order_id") int orderId,
                                      @Field("update_status") int updateStatus,
                                      @Field("rejected_reason") String rejectedReason);

    /**
     * Same three identity fields as getOrders, and the reply decodes to OrderHistoryModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.ORDER_HISTORY)
    Call<OrderHistoryModel> getOrderHistory(@Field("store_id") int userId,
                                            @Field("access_token") String accessToken,
                                            @Field("store_service_id") int storeServiceId);

    /**
     * The reply decodes to ProductListModel, whose product_list holds ProductListItem entries.
     */
    @FormUrlEncoded
    @POST(EndPoints.PRODUCT_LIST)
    Call<ProductListModel> getProductList(@Field("store_id") int userId,
                                          @Field("access_token") String accessToken,
                                          @Field("store_service_id") int storeServiceId);

    @Multipart
    @POST(EndPoints.EDIT_PROFILE)
    Call<EditProfileModel> editProfile(@Part("store_id") RequestBody userId,
                                       @Part("access_token") RequestBody accessToken,
                                       @Part("store_service_id") RequestBody storeServiceId,
                                       @Part MultipartBody.Part image,
                                       @Part("description") RequestBody description,
                                       @Part("name") RequestBody name,
                                       @Part("gender") RequestBody gender);

    /**
     * Each float goes out as its String.valueOf text, so 2.5f is sent as "2.5", and store_timing
     * is a single string in whatever format the caller builds. The same call carries is_update
     * alongside the values, and the reply decodes to SettingModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.GET_UPDATE_SETTING)
    Call<SettingModel> getAndUpdateSetting(@Field("store_id") int userId,
                                           @Field("access_token") String accessToken,
                                           @Field("store_service_id") int storeServiceId,
                                           @Field("eta_delivery_time") float etaTime,
                                           @Field("service_radius") float serviceRadius,
                                           @Field("order_min_amount") float orderMinAmount,
                                           @Field("packaging_charges") float packagingCharges,
                                           @Field("store_timing") String storeTiming,
                                           @Field("is_update") int isUpdate);

    /**
     * The floats are sent as text, as in getAndUpdateSetting, with offer_discount_type and
     * is_update as ints, and the reply decodes to OfferModel.
     */
    @FormUrlEncoded
    @POST(EndPoints.GET_UPDATE_OFFER)
    Call<OfferModel> getAndUpdateOffer(@Field("store_id") int userId,
                                       @Field("access_token") String accessToken,
                                       @Field("store_service_id") int storeServiceId,
                                       @Field("offer_min_bill_amount") float billAmount,
                                       @Field("offer_discount") float discount,
                                       @Field("offer_discount_type") int discountType,
                                       @Field("is_update") int isUpdate);

}
