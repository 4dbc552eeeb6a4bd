/*
 * Adapts a booking response with requirements and passengers to BaseResponseInterface, deriving
 * its success and error fields from the inherited status and errorDescription.
 */
package ru.zenvinex.mainflow.data.network.model.prebooking

import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.stepone.PassengerResponse
import ru.zenvinex.api.booking.model.stepone.RequirementsJson
import ru.zenvinex.api.remote.models.BaseResponseInterface

open class PrebookingJsonResponse(
    val requirements: RequirementsJson? = null,
    open val passengers: List<PassengerResponse>? = null
) : BaseTicketResponse(), BaseResponseInterface {

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * This response carries no numeric error code, so it always reports null.
     */
    override val errorCode: Int?
        get() = null

    override val errorReason: String?
        get() = errorDescription

    /**
     * Only the exact string "success" counts as success; null, any other status or a different
     * letter case counts as failure.
     */
    override val isSuccess: Boolean
        get() = status == "success"

    /**
     * Reads and writes the inherited status directly, so setting it also changes isSuccess.
     */
    override var responseStatus: String?
        get() = status
        set(value) {
            status = value
        }
}
