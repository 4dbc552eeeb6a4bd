/*
 * Holds an auth token plus optional country, language and currency as an account request,
 * serialized by Gson under the snake-case keys shown.
 */
package app.account.subscription

import com.google.gson.annotations.SerializedName
import ru.zenvinex.api.account.model.BaseAccountRequest

class AccountTokenRequest(
    @SerializedName("auth_token") private val authToken: String,
    @SerializedName("country") private val country: String?,
    @SerializedName("lang") private val language: String?,
    @SerializedName("currency") private val currency: String?,
) : BaseAccountRequest()
