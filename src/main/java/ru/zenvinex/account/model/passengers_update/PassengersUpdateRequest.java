/*
 * Request body for replacing an account's passenger list. Gson serializes the auth token and the
 * passenger list under the snake_case keys in the annotations. The setters let a caller change
 * either value after construction, before the request is sent.
 */
package ru.zenvinex.account.model.passengers_update;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.zenvinex.account.model.BaseAccountRequest;
import ru.zenvinex.account.model.account_get.Passenger;

public class PassengersUpdateRequest extends BaseAccountRequest {

    @SerializedName("auth_token") private String mAuthToken;
    @SerializedName("passengers") private ArrayList<Passenger> mPassengers;

    public PassengersUpdateRequest(String pAuthToken, ArrayList<Passenger> pPassengers) {
        mAuthToken = pAuthToken;
        mPassengers = pPassengers;
    }

    public void setAuthToken(String authToken) {
        mAuthToken = authToken;
    }

    public void setPassengers(ArrayList<Passenger> passengers) {
        mPassengers = passengers;
    }
}
