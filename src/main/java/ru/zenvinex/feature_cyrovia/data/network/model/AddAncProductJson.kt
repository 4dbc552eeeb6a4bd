/*
 * Builds the payload for adding an ancillary product to an order: a token plus a Data body holding
 * trip, record, segment and fare-variant positions. getData reads the product's offer-position
 * target. It keeps each value only when the product's offer-position schema lists that field as
 * required. The result is a single-passenger body with no gender set.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import ancillary.AncillaryProduct

data class AddAncProductJson(
    val token: String,
    val data: Data
) {
    interface Data {
        val tripIndex: Int?
        val recordIndex: Int?
        val segmentIndex: Int?
        val fareVariantKey: String?
    }

    class SinglePassengerData(
        override val tripIndex: Int?,
        override val recordIndex: Int?,
        override val segmentIndex: Int?,
        override val fareVariantKey: String?,
        val passengerIndex: Int?,
        val selectedGender: String?,
    ) : Data

    class MultiplePassengersData(
        override val tripIndex: Int?,
        override val recordIndex: Int?,
        override val segmentIndex: Int?,
        override val fareVariantKey: String?,
        val passengerIndexes: List<Int>?
    ) : Data

    companion object {

        /**
         * A missing required list is treated as empty, so every field comes out null. For example,
         * with required = [trip_index, passenger_index] and a target whose segmentIndex is 2,
         * tripIndex and passengerIndex come from the target but segmentIndex ends up null.
         */
        fun getData(product: AncillaryProduct): Data {
            val declaredFields = product.offerPositionSchema.required ?: emptyList()
            val target = product.offerPosition.target
            val passengerIndex = declaredFields.getIndex("passenger_index", target.passengerIndex)
            val tripIndex = declaredFields.getIndex("trip_index", target.tripIndex)
            val recordIndex = declaredFields.getIndex("record_index", target.recordIndex)
            val segmentIndex = declaredFields.getIndex("segment_index", target.segmentIndex)
            val fareVariantKey = declaredFields.getIndex("fare_variant_key", target.fareVariantKey)
            return SinglePassengerData(tripIndex, recordIndex, segmentIndex, fareVariantKey, passengerIndex, null)
        }

        // Keeps the value only when the product lists the given field.
        private fun <T> List<String>.getIndex(key: String, value: T?): T? {
            return if (value != null && this.contains(key)) {
                value
            } else {
                null
            }
        }
    }
}
