package ru.zenvinex.rateapp.data.network.model

/**
 * Every field is a String, including score and screen size; only accountId, email and phone may be
 * null.
 */
class RateAppReviewRequest(
    val clientId: String,
    val visitId: String,
    val clientName: String,
    val accountId: String?,
    val email: String?,
    val phone: String?,
    val country: String,
    val source: String,
    val type: String,
    val score: String,
    val text: String,
    val screenWidth: String,
    val screenHeight: String,
    val vendor: String,
    val model: String,
    val os: String,
    val appVersion: String
)
