/*
 * Shuttle tariff option with display text and optional extra info. It is a TariffOptionJson
 * subtype, chosen when the JSON type field equals TYPE.
 */
package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

public class ShuttleJson(
    protected override val enabled: Boolean,
    protected override val paid: Boolean?,
    @SerializedName("text") public val title: String,
    @SerializedName("info") public val extraInfo: String?
) : TariffOptionJson(), Serializable {
    public companion object {
        public const val TYPE: String = "shuttle"
    }
}
