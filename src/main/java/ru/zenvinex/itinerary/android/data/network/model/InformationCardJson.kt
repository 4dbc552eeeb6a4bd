/*
 * Holds an optional title and description, each null when the input omits it.
 */
package ru.zenvinex.itinerary.android.data.network.model

import kotlinx.serialization.Serializable

@Serializable
internal class InformationCardJson(
    val title: String? = null,
    val description: String? = null,
)
