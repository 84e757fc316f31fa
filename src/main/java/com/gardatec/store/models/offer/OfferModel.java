/*
 * Gson maps the @SerializedName keys of an offer response onto these fields: a minimum bill
 * amount, a discount value and a discount type code, plus status, message code and message. Lombok
 * generates the getters and toString.
 */
package com.gardatec.store.models.offer;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.ToString;

@ToString
public class OfferModel {

    /**
     * Amounts are float, with about seven significant digits; 0.1f widened to double reads
     * 0.10000000149011612.
     */
    @SerializedName("offer_min_bill_amount")
    @Getter
    private float offerMinBillAmount;

    /**
     * Int code for how offerDiscount is to be read; its values are not defined in this class.
     */
    @SerializedName("offer_discount_type")
    @Getter
    private int offerDiscountType;

    @SerializedName("offer_discount")
    @Getter
    private float offerDiscount;

    @SerializedName("message")
    @Getter
    private String message;

    @SerializedName("status")
    @Getter
    private int status;

    @SerializedName("message_code")
    @Getter
    private int messageCode;

    public void setOfferMinBillAmount(float offerMinBillAmount){
        this.offerMinBillAmount = offerMinBillAmount;
    }

    public void setOfferDiscountType(int offerDiscountType){
        this.offerDiscountType = offerDiscountType;
    }

    public void setOfferDiscount(float offerDiscount){
        this.offerDiscount = offerDiscount;
    }

    public void setMessage(String message){
        this.message = message;
    }

    public void setStatus(int status){
        this.status = status;
    }

    public void setMessageCode(int messageCode){
        this.messageCode = messageCode;
    }
}
