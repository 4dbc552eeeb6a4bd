/*
 * Models a VIP banner with a title, a description, one text and a list of buttons; the buttons are
 * a sealed interface, so parsing them needs the subtype-aware adapter factory.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName

internal class InformationVipBannerResponse(
    @SerializedName("mainTitle")
    val mainTitle: String,
    @SerializedName("mainDescription")
    val mainDescription: String,
    @SerializedName("textOne")
    val textOne: String,
    @SerializedName("buttons")
    val buttons: List<ButtonInfoResponse>,
)
