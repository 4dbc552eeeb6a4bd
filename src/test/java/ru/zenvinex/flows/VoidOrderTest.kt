package ru.zenvinex.flows

import booking.BookingState
import booking.thanks.deps.ThanksComponent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest

/**
 * Void: a signed-in account's just-paid order on the backend stand-in, held as the booking state's
 * ticket, is voided through the app's refund component (the request the void screen's requestVoid
 * sends); the stand-in then reports the order voided.
 */
class VoidOrderTest : AppTest() {
    @Test
    fun aPaidOrderIsVoidedThroughTheRefundComponent() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL)

        val bookingState = AppRun.fromComponent("booking.BookingState") as BookingState
        bookingState.setTicket(bookingState.getBookingResponse(token).blockingGet())
        val refund = AppRun.fromComponent("booking.thanks.deps.ThanksComponent") as ThanksComponent

        assertTrue("void answered", refund.router.loadRefundOptions().blockingGet().isVoid)
        val order = BackendOrders.post(backend, "v4/account/booking/get.json", JSONObject().put("token", token).put("auth_token", account.token))
        assertEquals("voided", order.toString().let { Regex("\"refund_status\":\"(\\w+)\"").find(it)?.groupValues?.get(1) })
    }

    companion object {
        private const val EMAIL = "void@example.com"
        private const val PASSWORD = "Secret1234"
    }
}
