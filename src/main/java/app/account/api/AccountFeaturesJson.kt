/*
 * Gson-mapped account feature flags, carrying only the priority-support switch as zenreTro.
 */
package app.account.api

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AccountFeaturesJson(
    @SerializedName("priority_support")
    val zenreTro: Boolean,
) : Serializable
