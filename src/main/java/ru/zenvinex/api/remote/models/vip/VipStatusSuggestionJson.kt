/*
 * A VIP status offer treated as an additional service. The JSON keys accepted and price fill the
 * interface's isSelected and priceAmount.
 */
package ru.zenvinex.api.remote.models.vip

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.remote.models.additional.BaseAdditionalService

/**
 * Defaults to unselected at price 0. mode has no default and must always be given.
 */
data class VipStatusSuggestionJson(@SerializedName("accepted") override val isSelected: Boolean = false,
                                   val mode: String,
                                   @SerializedName("price") override val priceAmount: Long = 0L) : Serializable, BaseAdditionalService
