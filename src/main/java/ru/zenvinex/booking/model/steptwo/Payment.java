/*
 * Step-two payment that extends the prebooking Payment with a bank card serialized under "card";
 * the no-argument constructor leaves the card null until setCard is called.
 */
package ru.zenvinex.booking.model.steptwo;

import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BankCard;

public class Payment extends ru.zenvinex.booking.model.prebooking.Payment {
    @SerializedName("card")
    private BankCard mCard;

    public Payment(BankCard card)
    {
        mCard=card;
    }

    public Payment() { }

    public BankCard getCard() {
        return mCard;
    }

    public void setCard(BankCard mCard) {
        this.mCard = mCard;
    }
}
