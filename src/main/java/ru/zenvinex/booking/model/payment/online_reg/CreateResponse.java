/*
 * Response to the create call: it holds a payment token, an action string, an integer amount and a
 * nested online-registration object, all filled from JSON on top of BaseHttpResponse.
 */
package ru.zenvinex.booking.model.payment.online_reg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.zenvinex.booking.model.BaseHttpResponse;

public class CreateResponse extends BaseHttpResponse implements Serializable {
  @SerializedName("token")
  private String mPaymentToken;
  @SerializedName("action")
  private String mAction;
  @SerializedName("amount")
  private int mAmount;
  /**
   * This field maps the nested "online_reg" object. If the key is absent, the field and
   * getOnlineReg return null.
   */
  @SerializedName("online_reg")
  private OnlineReg mOnlineReg;

  public String getPaymentToken() {
    return mPaymentToken;
  }

  public String getAction() {
    return mAction;
  }

  public int getAmount() {
    return mAmount;
  }

  public OnlineReg getOnlineReg() {
    return mOnlineReg;
  }
}
