/*
 * Holds the relative path strings used by ApiInterface's @POST annotations. They are static final
 * String literals, which makes them the compile-time constants that annotation values require, and
 * they are package-private, so only the network package can use them. None starts with "/", so
 * Retrofit appends each one to the base URL path; for example, "login" resolves to the store base
 * URL followed by login.
 */
package com.gardatec.store.network;

public class EndPoints {
    static final String END_POINT_VERIFY_OTP = "contact-verification";

    static final String END_POINT_RESEND_OTP = "resend-otp-verification";

    static final String CHANGE_PASS = "change-password";

    static final String SOCIAL_REQUIRED_FIELD = "social-required-field";

    static final String CHECK_SERVICE_STATUS = "check-service-status";

    static final String UPDATE_PRODUCT_STATUS = "update-product-status";

    static final String END_POINT_COUNTRY_CURRENCY = "country-and-currency-list";

    static final String END_POINT_UPDATE_COUNTRY_CURRENCY = "update-country-and-currency";

    static final String UPDATE_CURRENT_STATUS = "update-current-status";

    static final String HOME = "home";

    static final String ORDER_DETAIL = "order-details";

    static final String UPDATE_ORDER_STATUS = "update-order-status";

    static final String ORDER_HISTORY = "order-history";

    static final String PRODUCT_LIST = "product-list";

    static final String EDIT_PROFILE = "edit-profile";

    static final String GET_UPDATE_SETTING = "get-and-update-settings";

    static final String GET_UPDATE_OFFER = "get-and-update-offer";

    static final String END_POINT_FORGOT_PASS = "forgot-password-request";

    static final String END_POINT_FORGOT_PASS_CHANGE = "forgot-change-password";

    static final String LOGIN = "login";
    static final String REGISTER = "register";
}
