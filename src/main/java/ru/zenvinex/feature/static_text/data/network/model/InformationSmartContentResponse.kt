/*
 * Models an information screen in which every part is optional: titles, two text paragraphs, a
 * card and two lists of content lines sharing one line type.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName

internal class InformationSmartContentResponse(
    @SerializedName("mainTitle")
    val mainTitle: String? = null,
    @SerializedName("mainDescription")
    val mainDescription: String? = null,
    @SerializedName("textOne")
    val textOne: String? = null,
    @SerializedName("textTwo")
    val textTwo: String? = null,
    @SerializedName("card")
    val card: InformationCardResponse? = null,
    @SerializedName("listContent")
    val listContent: List<InformationAdditionalContentResponse>? = null,
    @SerializedName("addtionalContent")
    val additionalContent: List<InformationAdditionalContentResponse>? = null,
)
