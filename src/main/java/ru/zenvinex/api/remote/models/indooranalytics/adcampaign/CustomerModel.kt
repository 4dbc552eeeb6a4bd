/*
 * Holds a client's id plus optional visit and ad attribution details. It is Serializable so it can
 * be passed as a Java serializable value.
 */
package ru.zenvinex.api.remote.models.indooranalytics.adcampaign

import java.io.Serializable

/**
 * Only clientId is required, and every other field defaults to null.
 */
data class CustomerModel(val clientId: String,
                         val visitId: String? = null,
                         val adService: String? = null,
                         val adMediaSource: String? = null,
                         val adCampaign: String? = null,
                         val clientName: String? = null,
                         val clientVersion: String? = null) : Serializable
