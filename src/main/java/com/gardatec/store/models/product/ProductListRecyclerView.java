package com.gardatec.store.models.product;

import lombok.Getter;

/**
 * One row of the product list: the category name on the first product of its category only,
 * else null.
 */
public class ProductListRecyclerView {

    @Getter
    private final String categoryName;
    @Getter
    private final int productId;
    @Getter
    private final String productName;
    private final int productStatus;

    public ProductListRecyclerView(String categoryName, int productId, String productName, int productStatus) {
        this.categoryName = categoryName;
        this.productId = productId;
        this.productName = productName;
        this.productStatus = productStatus;
    }

    /**
     * 1 is available.
     */
    public boolean getProductStatus() {
        return productStatus == 1;
    }
}
