/*
 * Response envelope carrying a status and either a train list in data or error details in code,
 * error, reason and message.
 */
package ru.zenvinex.rzd.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so the private setters limit only Kotlin callers, and
 * keys missing from the JSON keep their initial values.
 */
class GetTrainInfoResponse {
    @SerializedName("status")
    val status: String = ""

    @SerializedName("data")
    var data: TrainListJson? = null
        private set

    @SerializedName("code")
    var code: Int? = null
        private set

    @SerializedName("error")
    var error: String? = null
        private set

    @SerializedName("reason")
    var reason: String? = null
        private set

    @SerializedName("message")
    var message: String? = null
        private set
}
