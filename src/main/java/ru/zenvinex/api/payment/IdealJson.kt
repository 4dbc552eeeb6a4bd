/*
 * iDEAL payment details: bank BIC, description and language. It is a plain class, so it has no
 * data-class equality.
 */
package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class IdealJson(
    @SerializedName("bic") val bic: String,
    @SerializedName("description") val description: String,
    @SerializedName("language") val language: String
) : Serializable
