/*
 * Models a VIP screen with a title, two texts, a list of content lines, sealed-type buttons and a
 * rules block.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName

internal class InformationVipScreenResponse(
    @SerializedName("mainTitle")
    val mainTitle: String,
    @SerializedName("textOne")
    val textOne: String,
    @SerializedName("textTwo")
    val textTwo: String,
    @SerializedName("listContent")
    val listContent: List<InformationAdditionalContentResponse>,
    @SerializedName("buttons")
    val buttons: List<ButtonInfoResponse>,
    @SerializedName("rules")
    val informationRuleJson: InformationRuleJson,
)
