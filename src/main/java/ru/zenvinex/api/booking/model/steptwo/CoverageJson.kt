/*
 * Holds a coverage offer whose JSON price field fills priceAmount, alongside cancel and delay
 * reward amounts.
 */
package ru.zenvinex.api.booking.model.steptwo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.remote.models.additional.BaseAdditionalService

data class CoverageJson(
    @SerializedName("price") override val priceAmount: Long,
    val cancelReward: Int,
    val delayReward: Int,
    val accepted: Boolean = false,
): Serializable, BaseAdditionalService {
    /**
     * Selection state comes from accepted, which defaults to false.
     */
    override val isSelected: Boolean
        get() = accepted
}
