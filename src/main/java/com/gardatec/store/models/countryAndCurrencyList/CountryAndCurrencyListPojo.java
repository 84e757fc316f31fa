/*
 * Gson binds each JSON key named in @SerializedName to the matching private field of a response
 * that carries a country list and a currency list, along with status, message code and message
 * text. Lombok generates the getters and toString, and the setters are written out by hand.
 */
package com.gardatec.store.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

@ToString
public class CountryAndCurrencyListPojo {

    @SerializedName("message_code")
    @Getter
    private int messageCode;

    @SerializedName("currency_list")
    @Getter
    private List<CurrencyListItem> currencyList;

    @SerializedName("message")
    @Getter
    private String message;

    /**
     * Stays null, not an empty list, when the JSON omits country_list.
     */
    @SerializedName("country_list")
    @Getter
    private List<CountryListItem> countryList;

    @SerializedName("status")
    @Getter
    private int status;

    public void setMessageCode(int messageCode){
        this.messageCode = messageCode;
    }

    public void setCurrencyList(List<CurrencyListItem> currencyList){
        this.currencyList = currencyList;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setCountryList(List<CountryListItem> countryList){
        this.countryList = countryList;
    }

    public void setStatus(int status){
        this.status = status;
    }
}
