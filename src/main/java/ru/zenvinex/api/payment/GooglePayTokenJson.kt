/*
 * Signed Google Pay token. All three parts are required strings, held as plain text.
 */
package ru.zenvinex.api.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GooglePayTokenJson(
    @SerializedName("signature") val signature: String,
    @SerializedName("protocol_version") val protocolVersion: String,
    @SerializedName("signed_message") val signedMessage: String
) : Serializable
