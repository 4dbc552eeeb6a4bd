/*
 * Sign-up response that keeps "data" as a raw JsonElement, so any JSON shape there parses.
 */
package ru.zenvinex.account.model.signup;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import ru.zenvinex.account.model.BaseAccountResponse;

public class SignUpResponse extends BaseAccountResponse {

    @SerializedName("data") private JsonElement mResponseData;

}
