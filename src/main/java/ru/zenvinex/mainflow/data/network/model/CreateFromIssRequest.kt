/*
 * Serializable request that bundles an optional auth token, ticket, customer and client name and
 * version with the children's ages and request options; v defaults to "2.0".
 */
package ru.zenvinex.mainflow.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.remote.models.indooranalytics.adcampaign.CustomerModel

class CreateFromIssRequest(
    val authToken: String?,
    val ticket: Ticket?,
    val childrenAges: List<Int>,
    val customer: CustomerModel?,
    val v: String = "2.0",
    val options: RequestOptionsJson,
    val clientName: String?,
    val clientVersion: String?

) : Serializable {

    /**
     * ticketSearchId is serialized under the key solution_search_id, and the private utm fields
     * remain part of the serialized state.
     */
    class Ticket(
        @SerializedName("solution_search_id")
        val ticketSearchId: String,
        val agent: String,
        val tag: String,
        val marker: String?,
        private val utmCampaign: String?,
        private val utmContent: String?,
        private val utmMedium: String?,
        private val utmSource: String?,
        private val utmTerm: String?
    ) : Serializable
}
