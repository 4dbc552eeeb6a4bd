/*
 * Transport kinds used in request filters.
 */
package ru.zenvinex.pricechart.data.network.model

import com.google.gson.annotations.SerializedName

enum class TransportKind {
    /**
     * Gson reads and writes these constants as the lowercase strings "airplane" and "train".
     */
    @SerializedName("airplane")
    AIRPLANE,

    @SerializedName("train")
    TRAIN,
}
