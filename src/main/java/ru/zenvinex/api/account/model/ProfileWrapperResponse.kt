/*
 * Serializable Gson wrapper whose profile key holds a ProfileResponse, left null when absent.
 */
package ru.zenvinex.api.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.account.model.account_get.ProfileResponse

data class ProfileWrapperResponse(
    @SerializedName("profile") val profile: ProfileResponse? = null
) : Serializable
