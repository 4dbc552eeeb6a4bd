/*
 * Holds the "position" integer from the nested "online_reg" object. The class is package-private,
 * so outside code can receive an instance but cannot name its type.
 */
package ru.zenvinex.booking.model.payment.online_reg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class OnlineReg implements Serializable {
  @SerializedName("position")
  private int mPosition;

  public OnlineReg() {
  }

  public int getPosition() {
    return mPosition;
  }
}
