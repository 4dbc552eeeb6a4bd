/*
 * Sealed base for support-ticket creation bodies, where each subclass fixes the category and how
 * description and attachments are set, and T types the payload serialized under data.
 */
package ru.zenvinex.support_form.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * T is declared out, so a subclass instance can stand in for BaseCreateTicketRequest<Any>.
 */
sealed class BaseCreateTicketRequest<out T> constructor(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("booking_token")
    val bookingToken: String,
    @SerializedName("category")
    val category: String,
    @SerializedName("data")
    val data: T,
    @SerializedName("description")
    val description: String?,
    @SerializedName("attachment_tokens")
    val attachmentTokens: List<String>?,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("country")
    val country: String,
)
