/*
 * Holds one text entry and a hasCheckIcon flag, both required when decoding.
 */
package ru.zenvinex.itinerary.android.data.network.model

import kotlinx.serialization.Serializable

@Serializable
internal class InformationAdditionalContentJson(
    val text: String,
    val hasCheckIcon: Boolean
)
