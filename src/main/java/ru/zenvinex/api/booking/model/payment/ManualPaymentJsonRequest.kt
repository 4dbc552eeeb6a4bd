/*
 * Payment request payload for Gson, which writes paymentToken under the key token; it also
 * implements Serializable.
 */
package ru.zenvinex.api.booking.model.payment

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import o00.Card

import ru.zenvinex.api.booking.model.steptwo.Details

data class ManualPaymentJsonRequest(
    @SerializedName("token")
    val paymentToken: String,
    private val authToken: String,
    val bookingToken: String? = null,
    val amount: Long,
    val card: Card,
    private val details: Details?,
    private val checkingUrl: String,
) : Serializable

/**
 * Returns a copy with only card replaced by card.m(); all other fields stay the same.
 */
val ManualPaymentJsonRequest.requestWithCardCredentials: ManualPaymentJsonRequest
    get() = copy(
        card = card.m()
    )
