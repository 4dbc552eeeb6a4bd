/*
 * Shared Gson body for refund-related requests: auth and booking tokens, category, description,
 * language, country and optional attachment tokens, plus a category-specific data payload of type
 * T that each subclass fixes.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

abstract class BaseRefundRequest<T>(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("booking_token")
    val bookingToken: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("data")
    val data: T,
    @SerializedName("description")
    val description: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("attachment_tokens")
    val attachmentTokens: List<String>?
)
