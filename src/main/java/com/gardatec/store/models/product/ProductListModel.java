/*
 * Holds the decoded body of a product list response, filled by Gson from the JSON key named in
 * each field's annotation rather than through the setters. A key missing from the body leaves its
 * field at the Java default: a null list, a null message, and 0 for status and messageCode.
 * Callers read the list and status through the getters, and toString prints every field through
 * those same getters.
 */
package com.gardatec.store.models.product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListModel{

	@SerializedName("product_list")
	private List<ProductListItem> productList;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	@SerializedName("message_code")
	private int messageCode;

	public void setMessage(String message){
		this.message = message;
	}


	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setProductList(List<ProductListItem> productList){
		this.productList = productList;
	}

	public void setStatus(int status){
		this.status = status;
	}

	@Override
 	public String toString(){
		return 
			"ProductListModel(" + 
			"productList=" + getProductList() + 
			", message=" + getMessage() + 
			", status=" + getStatus() + 
			", messageCode=" + getMessageCode() + 
			")";
		}

	public List<ProductListItem> getProductList() {
		return productList;
	}

	public String getMessage() {
		return message;
	}

	public int getStatus() {
		return status;
	}

	public int getMessageCode() {
		return messageCode;
	}
}
