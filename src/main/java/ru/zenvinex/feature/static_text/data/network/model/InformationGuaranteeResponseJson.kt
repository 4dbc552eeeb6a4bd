/*
 * Models a guarantee screen with a main title and description followed by three content blocks of
 * the same type.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName

internal class InformationGuaranteeResponseJson(
    @SerializedName("mainTitle")
    val mainTitle: String,
    @SerializedName("mainDescription")
    val mainDescription: String,
    @SerializedName("blockOne")
    val blockOne: InformationAdditionalBlockResponseJson,
    @SerializedName("blockTwo")
    val blockTwo: InformationAdditionalBlockResponseJson,
    @SerializedName("blockThree")
    val blockThree: InformationAdditionalBlockResponseJson,
)
