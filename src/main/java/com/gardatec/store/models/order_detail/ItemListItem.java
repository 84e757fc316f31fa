package com.gardatec.store.models.order_detail;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

/**
 * One product line of an order: its name, the price for one and the quantity.
 */
@Getter
@ToString
public class ItemListItem {

    @SerializedName("product_name")
    private String productName;

    @SerializedName("price_for_one")
    private double priceForOne;

    @SerializedName("quantity")
    private int quantity;
}
