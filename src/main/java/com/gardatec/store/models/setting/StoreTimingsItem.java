/*
 * Holds one day's opening hours inside SettingModel's store_timings list, with the open and close
 * times kept as the unparsed strings the server sends. Gson fills isCheck from the JSON key
 * "isCheck" through the field itself, not through setCheck or isCheck(), and leaves it false when
 * that key is absent.
 */
package com.gardatec.store.models.setting;

import com.google.gson.annotations.SerializedName;

public class StoreTimingsItem{

	@SerializedName("isCheck")
	private boolean isCheck;

	@SerializedName("open_time")
	private String openTime;

	@SerializedName("close_time")
	private String closeTime;

	@SerializedName("day")
	private String day;

	public void setCheck(boolean isCheck){
		this.isCheck = isCheck;
	}

	public void setCloseTime(String closeTime){
		this.closeTime = closeTime;
	}

	public void setDay(String day){
		this.day = day;
	}

	public void setOpenTime(String openTime){
		this.openTime = openTime;
	}

	@Override
 	public String toString(){
		return 
			"StoreTimingsItem(" + 
			"isCheck=" + isCheck() + 
			", openTime=" + getOpenTime() + 
			", closeTime=" + getCloseTime() + 
			", day=" + getDay() + 
			")";
		}

	public boolean isCheck() {
		return isCheck;
	}

	public String getOpenTime() {
		return openTime;
	}

	public String getCloseTime() {
		return closeTime;
	}

	public String getDay() {
		return day;
	}
}
