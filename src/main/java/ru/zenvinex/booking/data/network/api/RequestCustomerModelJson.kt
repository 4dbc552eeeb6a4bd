/*
 * Client identity for requests; only clientId is required, and every attribution or version field
 * defaults to null.
 */
package ru.zenvinex.booking.data.network.api

class RequestCustomerModelJson(
    val clientId: String,
    val visitId: String? = null,
    val adService: String? = null,
    val adMediaSource: String? = null,
    val adCampaign: String? = null,
    val clientName: String? = null,
    val clientVersion: String? = null
)
