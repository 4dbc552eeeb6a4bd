/*
 * Groups country, locale, currency and app brand as options sent with requests.
 */
package ru.zenvinex.mainflow.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RequestOptionsJson(
    val country: String,
    val locale: String,
    val currency: String,
    @SerializedName("app")
    val appBrand: String
) : Serializable
