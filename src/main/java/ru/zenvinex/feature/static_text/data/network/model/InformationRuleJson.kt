/*
 * Holds one information rule link, its title and its URL, as Gson reads them.
 */
package ru.zenvinex.feature.static_text.data.network.model

import com.google.gson.annotations.SerializedName

internal class InformationRuleJson(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String,
)
