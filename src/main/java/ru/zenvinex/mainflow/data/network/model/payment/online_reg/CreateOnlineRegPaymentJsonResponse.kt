/*
 * Response model for creating an online registration payment, mapping the inherited status and
 * error description onto the shared response interface. Success depends only on the status text,
 * and the payment fields have no setters here and are read through accessors.
 */
package ru.zenvinex.mainflow.data.network.model.payment.online_reg

import java.io.Serializable
import ru.zenvinex.api.booking.model.BaseHttpResponse
import ru.zenvinex.api.booking.model.payment.online_reg.OnlineReg
import ru.zenvinex.api.remote.models.BaseResponseInterface

class CreateOnlineRegPaymentJsonResponse : BaseHttpResponse(), BaseResponseInterface, Serializable {

    /**
     * Reads and writes the inherited status field, so both names share one value.
     */
    override var responseStatus: String?
        get() = status
        set(responseStatus) {
            this.status = responseStatus
        }

    /**
     * No numeric code is exposed, so this is always null.
     */
    override val errorCode: Int?
        get() = null

    override val errorReason: String?
        get() = errorDescription

    override val isSuccess: Boolean get() {
        // Exact, case-sensitive match, so a null or any other status counts as failure.
        return "success" == responseStatus
    }

    // Payment info
    private var amount: Long = 0
    private var onlineReg: OnlineReg? = null
    private var token: String? = null
    private var action: String? = null

    fun getOnlineReg(): OnlineReg? {
        return onlineReg
    }

    /**
     * Never null: a missing token becomes an empty string.
     */
    val paymentToken: String
        get() = if (token == null) "" else token.orEmpty()

    fun getAction(): String? {
        return action
    }

    fun getAmount(): Long {
        return amount
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
