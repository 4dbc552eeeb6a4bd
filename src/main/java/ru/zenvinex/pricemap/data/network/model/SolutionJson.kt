/*
 * Pairs a list of date strings with a price; both JSON keys are required.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SolutionJson(
    @SerialName("dates") val dates: List<String>,
    @SerialName("price") val price: PriceJson,
)
