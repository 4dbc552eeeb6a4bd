/*
 * Gson response wrapper whose "features" key holds the account feature flags.
 */
package app.account.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountFeaturesResponse(
    @SerializedName("features")
    val features: AccountFeaturesJson,
) : Serializable
