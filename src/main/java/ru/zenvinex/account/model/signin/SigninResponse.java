/*
 * Sign-in response whose payload is parsed by hand. SignInDeserializer reads the status, reads the
 * error code and reason only when they are present, and builds a Data from the nested "data"
 * object. The nested deserializer takes effect only once it is registered with a Gson builder for
 * this type.
 */
package ru.zenvinex.account.model.signin;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import ru.zenvinex.account.model.BaseAccountResponse;

public class SigninResponse extends BaseAccountResponse {

    private Data mData;

    public Data getData() {
        return mData;
    }

    public void setData(Data pData) {
        mData = pData;
    }

    public static class SignInDeserializer implements JsonDeserializer<SigninResponse> {

        @Override
        public SigninResponse deserialize(JsonElement pElement, Type pType, JsonDeserializationContext pContext) throws JsonParseException {
            JsonObject rootObject = (JsonObject) pElement;

            // Main fields
            SigninResponse finalResponse = new SigninResponse();
            // "status" is required: if it is absent, get returns null and getAsString throws a
            // NullPointerException.
            finalResponse.setStatus(rootObject.get("status").getAsString());

            // Conditional base fields
            if (rootObject.has("code")) {
                finalResponse.setErrorCode(rootObject.get("code").getAsInt());
            }
            if (rootObject.has("reason")) {
                finalResponse.setErrorReason(rootObject.get("reason").getAsString());
            }

            // Special data field
            if (rootObject.has("data") && rootObject.get("data").isJsonObject()) {
                // Runs only when "data" is a JSON object, so a null or array payload leaves mData
                // null. Inside that object, both "auth_token" and "email" must be present, or the
                // call throws.
                finalResponse.setData((new Data(rootObject.getAsJsonObject("data").get("auth_token").getAsString(), rootObject.getAsJsonObject("data").get("email").getAsString())));
            }
            return finalResponse;
        }
    }
}
