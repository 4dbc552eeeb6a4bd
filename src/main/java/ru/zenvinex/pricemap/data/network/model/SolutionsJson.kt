/*
 * Groups a required cheapest solution with a nullable direct solution under separate JSON keys.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SolutionsJson(
    @SerialName("cheapest") val cheapest: SolutionJson,
    @SerialName("direct") val direct: SolutionJson?,
)
