/*
 * Gson enum for cabin class, where only "economy" maps, to ECONOMY.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

enum class CabinClassJson {
    @SerializedName("economy")
    ECONOMY
}
