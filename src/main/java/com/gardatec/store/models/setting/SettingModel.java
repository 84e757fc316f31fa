/*
 * Decoded reply of ApiInterface.getAndUpdateSetting: the call posts the store's delivery settings,
 * and Gson fills this object from the response. The store timings arrive as a nested list of
 * StoreTimingsItem. The setters and getters only copy fields, and nothing checks ranges or units,
 * so every value is exactly what the server sent, or the Java default when its key is missing.
 */
package com.gardatec.store.models.setting;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SettingModel{

	/**
	 * Read as a double here, while the request sends packaging_charges as a float; if the key is
	 * absent the value stays 0.0.
	 */
	@SerializedName("packaging_charges")
	private double packagingCharges;

	/**
	 * Null when the response has no store_timings key, and toString then prints "null" for it.
	 */
	@SerializedName("store_timings")
	private List<StoreTimingsItem> storeTimings;

	@SerializedName("order_min_amount")
	private double orderMinAmount;

	@SerializedName("service_radius")
	private double serviceRadius;

	/**
	 * An int here, although the request posts eta_delivery_time as a float. Gson's int parsing
	 * therefore needs a whole number in the reply: a value like 30.5 makes decoding of the whole
	 * response fail.
	 */
	@SerializedName("eta_delivery_time")
	private int etaDeliveryTime;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private int status;

	@SerializedName("message_code")
	private int messageCode;

	public void setEtaDeliveryTime(int etaDeliveryTime){
		this.etaDeliveryTime = etaDeliveryTime;
	}

	public void setMessage(String message){
		this.message = message;
	}


	public void setMessageCode(int messageCode){
		this.messageCode = messageCode;
	}

	public void setOrderMinAmount(double orderMinAmount){
		this.orderMinAmount = orderMinAmount;
	}

	public void setPackagingCharges(double packagingCharges){
		this.packagingCharges = packagingCharges;
	}

	public void setServiceRadius(double serviceRadius){
		this.serviceRadius = serviceRadius;
	}


	public void setStatus(int status){
		this.status = status;
	}

	public void setStoreTimings(List<StoreTimingsItem> storeTimings){
		this.storeTimings = storeTimings;
	}

	@Override
 	public String toString(){
		return 
			"SettingModel(" + 
			"packagingCharges=" + getPackagingCharges() + 
			", storeTimings=" + getStoreTimings() + 
			", orderMinAmount=" + getOrderMinAmount() + 
			", serviceRadius=" + getServiceRadius() + 
			", etaDeliveryTime=" + getEtaDeliveryTime() + 
			", message=" + getMessage() + 
			", status=" + getStatus() + 
			", messageCode=" + getMessageCode() + 
			")";
		}

	public double getPackagingCharges() {
		return packagingCharges;
	}

	public List<StoreTimingsItem> getStoreTimings() {
		return storeTimings;
	}

	public double getOrderMinAmount() {
		return orderMinAmount;
	}

	public double getServiceRadius() {
		return serviceRadius;
	}

	public int getEtaDeliveryTime() {
		return etaDeliveryTime;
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
