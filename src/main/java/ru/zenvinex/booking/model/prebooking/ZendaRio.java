/*
 * Option block holding a selected flag, an integer amount and a position, parsed from JSON. The
 * selected flag and the position can be changed locally through their setters, while the amount is
 * read-only.
 */
package ru.zenvinex.booking.model.prebooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ZendaRio implements Serializable {
  @SerializedName("selected")
  private boolean isZendaRioSelected; //"selected"
  @SerializedName("amount")
  private int mAmount;
  @SerializedName("position")
  private int mPosition;

  public ZendaRio() {
  }

  public boolean isZendaRioSelected() {
    return isZendaRioSelected;
  }

  public int getPosition() {
    return mPosition;
  }

  /**
   * This returns the "amount" value, which is exposed under the name price. No setter exists for
   * it.
   */
  public int getPrice() {
    return mAmount;
  }

  /**
   * This only changes the local object. Nothing in this class sends the change anywhere.
   */
  public void setIsZendaRioSelected(boolean isZendaRioSelected) {
    this.isZendaRioSelected = isZendaRioSelected;
  }

  public void setPosition(int position) {
    mPosition = position;
  }
}
