/*
 * Holds the preferred seating and cars for one record, keyed by record_index.
 */
package ru.zenvinex.railway.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.booking.model.railway.RailwayCarsJson
import ru.zenvinex.api.booking.model.railway.preferred.RailwayPreferredSeatingJson

/**
 * Java serialization of this object also serializes seats and cars, so their classes must be
 * Serializable too or writing fails.
 */
class RailwayPreferredSeatsForRecordJson(
	@SerializedName("record_index") val recordIndex: Int,
	@SerializedName("seats") val seats: RailwayPreferredSeatingJson,
	@SerializedName("cars") val cars: List<RailwayCarsJson>,
) : Serializable
