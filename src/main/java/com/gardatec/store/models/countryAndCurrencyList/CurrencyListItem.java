/*
 * One currency entry from the currency list, filled by Gson through the @SerializedName keys, with
 * Lombok getters and toString.
 */
package com.gardatec.store.models.countryAndCurrencyList;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
public class CurrencyListItem {

    @SerializedName("currency_name")
    @Getter
    private String currencyName;

    @SerializedName("currency_symbol")
    @Getter
    private String currencySymbol;

    /**
     * A missing currency_id leaves the default 0, which cannot be told apart from a real id of 0.
     */
    @SerializedName("currency_id")
    @Getter
    private int currencyId;

    public void setCurrencyName(String currencyName){
        this.currencyName = currencyName;
    }

    public void setCurrencySymbol(String currencySymbol){
        this.currencySymbol = currencySymbol;
    }

    public void setCurrencyId(int currencyId){
        this.currencyId = currencyId;
    }
}
