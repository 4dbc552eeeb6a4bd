/*
 * Request body naming a booking token, record index and client name under snake_case JSON keys.
 */
package ru.zenvinex.railway.data.network.model

import com.google.gson.annotations.SerializedName

class GetTrainInfoRequest(
	@SerializedName("token") val bookingToken: String,
	@SerializedName("record_index") val recordIndex: Int,
	@SerializedName("client_name") val clientName: String,
)
