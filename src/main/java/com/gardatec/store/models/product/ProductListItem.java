/*
 * Gson fills categoryName and the products list from the keys shown. A reply without "products"
 * leaves the list null.
 */
package com.gardatec.store.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * One category of product-list with its products.
 */
@Getter
@ToString
public class ProductListItem {

    @SerializedName("category_name")
    private String categoryName;

    @SerializedName("products")
    private List<ProductsItem> products;
}
