/*
 * Gson-mapped search filters: the baggage and direct flags may be null, and airplane_only is a
 * non-null Boolean.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class FiltersJson (
    @SerializedName("with_baggage") val withBaggage: Boolean?,
    @SerializedName("airplane_only") val airplaneOnly: Boolean,
    @SerializedName("is_direct") val isDirect: Boolean?,
)
