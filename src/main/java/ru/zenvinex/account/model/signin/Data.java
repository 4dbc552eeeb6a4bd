/*
 * Immutable pair of auth token and email, which SigninResponse's deserializer fills from the
 * "data" object of a sign-in reply.
 */
package ru.zenvinex.account.model.signin;

public class Data {

    private String mAuthToken;
    private String mEmail;

    public Data(String pAuthToken, String pEmail) {
        mAuthToken = pAuthToken;
        mEmail = pEmail;
    }

    public String getAuthToken() {
        return mAuthToken;
    }

    public String getEmail() {
        return mEmail;
    }
}
