/*
 * Request body that sends the auth and booking tokens under snake_case JSON keys. The three
 * request aliases in this package share it.
 */
package ru.zenvinex.order_changes.data.network.model

import com.google.gson.annotations.SerializedName

class SimpleRequest(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("booking_token")
    val bookingToken: String
)
