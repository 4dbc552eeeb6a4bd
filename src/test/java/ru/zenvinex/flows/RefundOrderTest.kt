package ru.zenvinex.flows

import ru.zenvinex.flows.BackendOrders.await
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import java.time.LocalDateTime

/**
 * Refund: a paid order whose flight leaves within a day can no longer be voided, so the order
 * screen's refund button opens the refund screen; a compelled refund with its reason, for all
 * tickets, is calculated and then made on the stand-in.
 */
class RefundOrderTest : AppTest() {
    @Test
    fun theOrderScreensRefundButtonRefundsAnOrderPastItsVoid() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL) { it.isAfter(LocalDateTime.now().plusHours(2)) && it.isBefore(LocalDateTime.now().plusHours(23)) }
        val (order, screen) = OrderScreenTest.refundScreenFrom("third_button", "refund")

        // The reason (a compelled refund asks for one) from the reasons sheet, then the tickets (all), then the calculated sum.
        val view = screen.requireView()
        view.findViewById<View>(AppRun.id("reasonSelector"))!!.performClick()
        val reason = await { OrderScreenTest.withText(order.window.decorView, order.getString(AppRun.app.resources.getIdentifier("reasonFlightCancellation", "string", AppRun.app.packageName))) }
        assertNotNull("the reasons sheet: ${AppRun.texts(order)}", reason)
        reason!!.performClick()
        val submit = view.findViewById<View>(AppRun.id("actionButton"))!!
        submit.performClick(); AppRun.idle()
        submit.performClick()
        assertNotNull("the calculated sum: ${AppRun.texts(order)}", await { submit.takeIf { it.isShown && it.isEnabled } })
        submit.performClick()

        // The refund is made on the stand-in and the refund's result screen follows.
        assertEquals("refunded", await { BackendOrders.refundStatus(backend, account.token, token).takeIf { it == "refunded" } })
        val result = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "RefundResultFragment" } }
        assertNotNull("the result screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", result)
    }

    companion object {
        private const val EMAIL = "refund@example.com"
        private const val PASSWORD = "Secret1234"
    }
}
