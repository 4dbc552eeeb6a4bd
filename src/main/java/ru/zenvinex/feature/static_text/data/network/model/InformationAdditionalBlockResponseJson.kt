/*
 * Holds one additional information block, whose title and description Gson reads from the fields
 * of the same names.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName

internal class InformationAdditionalBlockResponseJson(
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String,
)
