package com.gardatec.store.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * One country of country-and-currency-list; country_code is its dialling code, such as "+1".
 */
@Getter
@ToString
public class CountryListItem {

    @SerializedName("country_id")
    private int countryId;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("country_code")
    private String countryCode;
}
