/*
 * Holds an order status reply and exposes its status, error code and error reason through the
 * shared response interface, which lets callers overwrite the status.
 */
package ru.zenvinex.api.booking.model.status

import java.io.Serializable

import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.remote.models.BaseResponseInterface

data class OrderStatusResponse(
    private var status: String? = null,
    val action: String? = null,
    val account: BaseTicketResponse.Account? = null,
    private val error: String? = null,
    private val code: Int? = null,
) : BaseResponseInterface, Serializable {

    /**
     * Writes go to the private status field, so setting responseStatus also changes what isSuccess
     * reports.
     */
    override var responseStatus: String?
        get() = status
        set(value) {
            status = value
        }

    override val errorCode: Int? get() = code
    override val errorReason: String? get() = error

    /**
     * Success only when the status equals "success" exactly; null or any other value, including a
     * different letter case, counts as failure.
     */
    override val isSuccess: Boolean
        get() = responseStatus == "success"
}
