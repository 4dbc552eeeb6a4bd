package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys are named after the preposition each case form follows, and any of them may be
 * null.
 */
class RuNamecasesJson(
        // In Accusative (Вин. падеж)
        @SerializedName("in") val inAccusative: String?,
        // Prepositional (Предл. падеж)
        @SerializedName("where") val inPrepositional: String?,
        // Genetive (Род. падеж)
        @SerializedName("from") val fromGenetive: String?
)
