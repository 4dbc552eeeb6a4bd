/*
 * Models a payload where every field is optional and defaults to null, nesting an
 * InformationCardJson and two lists of InformationAdditionalContentJson entries.
 */
package ru.zenvinex.itinerary.android.data.network.model

import kotlinx.serialization.Serializable

@Serializable
internal class InformationSmartJson(
    val mainTitle: String? = null,
    val mainDescription: String? = null,
    val textOne: String? = null,
    val textTwo: String? = null,
    val card: InformationCardJson? = null,
    val listContent: List<InformationAdditionalContentJson>? = null,
    val addtionalContent: List<InformationAdditionalContentJson>? = null,
)
