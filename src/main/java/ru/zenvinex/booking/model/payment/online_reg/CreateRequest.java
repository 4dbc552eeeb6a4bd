/*
 * Serializable request body with a token under "token" and an integer position under "position".
 * Both are given in the constructor and can be changed through setters.
 */
package ru.zenvinex.booking.model.payment.online_reg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateRequest implements Serializable {
  @SerializedName("token")
  private String mToken;
  @SerializedName("position")
  private int mPosition;

  public CreateRequest(String token, int position) {
    mToken = token;
    mPosition = position;
  }

  public void setToken(String token) {
    mToken = token;
  }

  public void setPosition(int position) {
    mPosition = position;
  }

  public String getToken() {
    return mToken;
  }
}
