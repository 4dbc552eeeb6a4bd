package ru.zenvinex.api.remote.models.bonus

import com.google.gson.annotations.SerializedName

/**
 * The terms of one bonus card level: the share of a price it returns and the spending that
 * reaches it.
 */
data class TypeSettingsItemJson(
    @SerializedName("human_percent") val humanPercent: Double = 0.0,
    @SerializedName("spend_amount_threshold") val spendAmountThreshold: Long = 0,
)
