/*
 * Builds the seat reservation request body. Gson writes private fields reflectively, so
 * passengers, customer, options and the other private values reach the JSON without public
 * getters.
 */
package ru.zenvinex.mainflow.data.network.model.stepone

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.steptwo.Details
import ru.zenvinex.api.remote.models.indooranalytics.adcampaign.CustomerModel
import ru.zenvinex.mainflow.data.network.model.RequestOptionsJson
import ru.zenvinex.railway.data.network.model.RailwayPreferredSeatsForRecordJson
import collections.CollectionUtils

data class ReservingSeatsJsonRequest(
    val token: String,
    private val passengers: PassengersStep1JsonRequest? = null,
    private val referralCode: String? = null,
    private val customer: CustomerModel,
    val details: Details,
    private val additionalFares: List<String> = CollectionUtils.emptyList(),
    private val options: RequestOptionsJson,
    private val rzdSeats: List<RailwayPreferredSeatsForRecordJson>? = null
) : Serializable {
    /**
     * Declared in the class body rather than the constructor, so every request sends "2.0" under
     * key "v" and callers cannot set another value.
     */
    @SerializedName("v")
    private val apiVersion: String = "2.0"
}
