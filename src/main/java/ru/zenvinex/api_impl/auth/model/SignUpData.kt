/*
 * Gson maps the JSON key "profile" onto a nested object whose "account_id" key fills accountId.
 */
package ru.zenvinex.api_impl.auth.model

import com.google.gson.annotations.SerializedName

data class SignUpData(
    @SerializedName("profile")
    val profile: SignUpProfile
) {

    data class SignUpProfile(
        @SerializedName("account_id")
        val accountId: String
    )

}
