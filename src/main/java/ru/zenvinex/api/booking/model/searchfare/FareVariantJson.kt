/*
 * One fare variant from a search result as Gson reads it: prices per passenger kind, baggage
 * allowances, polymorphic tariff options and required ancillaries. Tariff options become domain
 * TariffOption objects only on request, through a TariffOptionMapper that gets this whole variant
 * and an optional segment index.
 */
package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import ru.zenvinex.api.booking.model.searchfare.domain.TariffOption
import ru.zenvinex.api.booking.model.searchfare.mapper.TariffOptionMapper
import ru.zenvinex.core.main.model.SegmentIndex

import fare.FareRecordId

data class FareVariantJson(
    @SerializedName("key") val key: String,
    @SerializedName("fare_prices") val farePrices: FarePricesJson,
    @SerializedName("baggages") val baggages: List<BaggageJson>,
    @SerializedName("options") val options: List<TariffOptionJson>,
    @SerializedName("cabin_class") val cabinClass: String?,
    @SerializedName("cabin_class_name") val cabinClassName: String?,
    @SerializedName("name") val name: String,
    @SerializedName("required_cyrovia") val requiredCyrovia: RequiredCyroviaJson?
) : Serializable {

    /**
     * A new FareRecordId is wrapped around key on every read and is not cached.
     */
    val id: FareRecordId
        get() = FareRecordId(key)

    /**
     * A fresh mapper is built on each call, and a null segmentIndex is passed to it as it is.
     */
    fun getTariffOptions(segmentIndex: SegmentIndex?): List<TariffOption> =
        TariffOptionMapper(this, segmentIndex).createTariffOptions()

    /**
     * Every parameter has a default, so Kotlin also generates a no-argument constructor, and a
     * price missing from JSON reads as 0.
     */
    class FarePricesJson(
        @SerializedName("adult") val adultPriceAmount: Long = 0L,
        @SerializedName("child") val childPriceAmount: Long = 0L,
        @SerializedName("infant") val infantPriceAmount: Long = 0L
    ) : Serializable

    class BaggageJson(
        @SerializedName("places") val places: Int,
        @SerializedName("weight") val weight: Int,
        @SerializedName("hand_weight") val handWeight: Int?,
        @SerializedName("hand_places") val handPlaces: Int?,
        @SerializedName("hand_length") val handLength: Int?,
        @SerializedName("hand_width") val handWidth: Int?,
        @SerializedName("hand_height") val handHeight: Int?,
        @SerializedName("booking_code") val bookingCode: String
    ) : Serializable
}
