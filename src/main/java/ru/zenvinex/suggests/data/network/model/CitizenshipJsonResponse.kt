/*
 * Extends ApiResponse and adds the available_citizenships list of CitizenshipJson entries.
 */
package ru.zenvinex.suggests.data.network.model

import api.response.ApiResponse
import com.google.gson.annotations.SerializedName

class CitizenshipJsonResponse(

    @SerializedName("available_citizenships")
    val availableCitizenships: List<CitizenshipJson>,

    ) : ApiResponse()
