/*
 * Body of the profile update call. Gson's SerializedName puts the token and profile under
 * auth_token and profile. The nested ProfileRequest carries the editable fields under snake_case
 * keys, and each one defaults to null.
 */
package ru.zenvinex.api_impl.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.account.model.BaseAccountRequest

/**
 * Both properties are private, so nothing reads them in Kotlin; Gson reaches them by reflection
 * when the body is serialized.
 */
data class ProfileUpdateRequest(
    @SerializedName("auth_token")
    private val authToken: String,
    @SerializedName("profile")
    private val profile: ProfileRequest
) : BaseAccountRequest() {

    /**
     * Serializable, with every field optional; the mapper fills a field with null when the profile
     * value is blank.
     */
    data class ProfileRequest(
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("phone_number")
        val phoneNumber: String? = null,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("gender")
        val gender: String? = null,
        @SerializedName("birth_date")
        val birthDate: String? = null,
        @SerializedName("newsletter")
        val newsletter: Boolean? = null
    ) : Serializable

}
