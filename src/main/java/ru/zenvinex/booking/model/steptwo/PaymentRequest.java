/*
 * Payment type and bank card sent with the step-two request, serialized under payment_type and
 * card.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.account.model.BankCard;

public class PaymentRequest implements Serializable {
    @SerializedName("payment_type")
    private String mPaymentType;
    @SerializedName("card")
    private BankCard mCard;

    public PaymentRequest(String paymentType, BankCard card){
        mPaymentType=paymentType;
        mCard=card;
    }

    public PaymentRequest()
    {

    }

    public BankCard getCard() {
        return mCard;
    }

    public void setPaymentType(String paymentType) {
        this.mPaymentType = paymentType;
    }
    public String getPaymentType(){
        return mPaymentType;
    }
    /**
     * Stores what card.clone() returns, unlike the constructor, which keeps the passed reference;
     * a null card here throws NullPointerException.
     */
    public void setCard(BankCard card)
    {
        mCard=card.clone();
    }
}
