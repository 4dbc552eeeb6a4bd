/*
 * Decoded carrier entry holding a display name and the rzd flag.
 */
package ru.zenvinex.search.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class CarrierInfoJson(
    val name: String,
    val rzd: Boolean,
)
