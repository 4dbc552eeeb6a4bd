/*
 * Void request body with the auth and booking tokens; the version is sent under "v".
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Default version for every VoidRequest unless a caller passes another value.
 */
private const val VOID_REQUEST_VERSION = "2.0"

data class VoidRequest(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("token")
    val bookingToken: String,
    @SerializedName("v")
    val version: String = VOID_REQUEST_VERSION
)
