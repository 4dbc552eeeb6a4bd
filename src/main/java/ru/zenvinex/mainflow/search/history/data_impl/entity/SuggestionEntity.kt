/*
 * Stores a suggested location as code plus encoding, and builds a new LocationCode on every read.
 */
package ru.zenvinex.mainflow.search.history.data_impl.entity

import app.transport.codes.LocationCode

data class SuggestionEntity(
    val id: Int? = null,
    val code: String,
    val encoding: LocationCode.Encoding
) {

    val locationCode: LocationCode get() = LocationCode(code, encoding)
}
