/*
 * Response to an online registration payment, carrying the next action, an amount defaulting to 0
 * in RUB, a redirect URL and the registration data.
 */
package ru.zenvinex.api.booking.model.payment

import java.io.Serializable

import ru.zenvinex.api.booking.model.BaseHttpResponse
import ru.zenvinex.api.booking.model.prebooking.ZendaRio

data class PostsaleOnlineRegResponse(private val token: String? = null,
                                     val action: String? = null,
                                     val amount: Int = 0,
                                     val currency: String = "RUB",
                                     val redirectUrl: String? = null,
                                     val onlineReg: ZendaRio? = null,
                                     val paymentStatus: String? = null): BaseHttpResponse(), Serializable {

    /**
     * Widens clone to public and delegates to BaseHttpResponse, whose clone may throw
     * CloneNotSupportedException.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Exact, case-sensitive match, so a null action yields false.
     */
    fun isCompleted() = action == "completed"
}
