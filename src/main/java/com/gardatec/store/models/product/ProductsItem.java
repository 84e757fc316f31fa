/*
 * Maps one product entry onto three fields by their annotated keys, which Gson fills directly
 * without calling the setters. When a key is missing, productId and productStatus stay 0 and
 * productName stays null. toString joins all three values for logging.
 */
package com.gardatec.store.models.product;

import com.google.gson.annotations.SerializedName;

public class ProductsItem{

	@SerializedName("product_id")
	private int productId;

	@SerializedName("product_status")
	private int productStatus;

	@SerializedName("product_name")
	private String productName;

	public void setProductId(int productId){
		this.productId = productId;
	}

	public void setProductName(String productName){
		this.productName = productName;
	}

	public void setProductStatus(int productStatus){
		this.productStatus = productStatus;
	}

	@Override
 	public String toString(){
		return 
			"ProductsItem(" + 
			"productId=" + getProductId() + 
			", productStatus=" + getProductStatus() + 
			", productName=" + getProductName() + 
			")";
		}

	public int getProductId() {
		return productId;
	}

	public int getProductStatus() {
		return productStatus;
	}

	public String getProductName() {
		return productName;
	}
}
