/*
 * Gson model of up to three nullable name forms, keyed "in", "where" and "from" and mapped to
 * accusative, prepositional and genitive.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class RuNamecasesJson(
    @SerializedName("in")
    val inAccusative: String?,
    @SerializedName("where")
    val inPrepositional: String?,
    @SerializedName("from")
    val fromGenetive: String?
)
