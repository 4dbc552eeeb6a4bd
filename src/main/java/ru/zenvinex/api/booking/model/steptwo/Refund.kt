/*
 * Refund add-on whose private fields are filled from the JSON names shown. They are read only
 * through the BaseAdditionalService members and isRefundAllowed.
 */
package ru.zenvinex.api.booking.model.steptwo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.remote.models.additional.BaseAdditionalService

class Refund : Serializable, BaseAdditionalService {
    @SerializedName("free_refund_amount")
    private var freeRefundAmount: Double = 0.0

    @SerializedName("refund_ticket")
    private var refundAllowed: Boolean = false

    @SerializedName("selected")
    private var selected: Boolean = false

    /**
     * Truncates toward zero, so a free refund amount of 149.99 reports a price of 149.
     */
    override val priceAmount: Long
        get() = freeRefundAmount.toLong()

    override val isSelected: Boolean
        get() = selected

    /**
     * Reflects the refund_ticket field and is false unless that field sets it.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val isRefundAllowed: Boolean
        get() = refundAllowed
}
