/*
 * Holds one line of additional content: its text and a flag for a check icon.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName

internal class InformationAdditionalContentResponse(
    @SerializedName("text")
    val text: String,
    @SerializedName("hasCheckIcon")
    val hasCheckIcon: Boolean,
)
