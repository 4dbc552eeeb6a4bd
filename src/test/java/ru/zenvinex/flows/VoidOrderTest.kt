package ru.zenvinex.flows

import ru.zenvinex.flows.BackendOrders.await
import android.view.View
import booking.BookingState
import booking.thanks.deps.ThanksComponent
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import refund.voided.VoidFragment
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest

/**
 * Void: a signed-in account's just-paid order on the backend stand-in, held as the booking state's
 * ticket, is voided through the app's refund component (the request the void screen's requestVoid
 * sends), and from the order screen's refund button through the void screen; the stand-in then
 * reports the order voided.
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
        assertEquals("voided", BackendOrders.refundStatus(backend, account.token, token))
    }

    /**
     * The order screen's refund button on a just-paid order opens the void screen (void is what the
     * stand-in offers within a day of payment), its toolbar over its texts and worded buttons, whose void button voids the order on the stand-in.
     */
    @Test
    fun theOrderScreensRefundButtonVoidsThePaidOrder() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL)
        val order = OrderScreenTest.openFromOrdersTab()

        val refund = await { buttons(order.window.decorView, AppRun.id("third_button")).firstOrNull { it.isShown && it.hasOnClickListeners() } }
        assertNotNull("the refund button: ${AppRun.texts(order)}", refund)
        refund!!.performClick()
        val void = await { AppRun.shownFragments(order).firstOrNull { it is VoidFragment } }
        assertNotNull("the void screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", void)
        // Its toolbar over its message, total and buttons, each button with its word.
        ScreensTest.stacked(order, "toolbarId", "textId", "statusTextId", "retryButtonId", "buttonId", root = void!!.requireView())
        ScreensTest.withWords(order, void.requireView())
        void.requireView().findViewById<View>(AppRun.id("retryButtonId"))!!.performClick()

        val voided = await { BackendOrders.refundStatus(backend, account.token, token).takeIf { it == "voided" } }
        assertEquals("voided", voided)
        // Reopened, the voided order shows its cancelled status.
        val reopened = OrderScreenTest.openFromOrdersTab()
        assertNotNull("the cancelled status: ${AppRun.texts(reopened)}", await { AppRun.texts(reopened).firstOrNull { it == AppRun.string("orderStatusCancelled") } })
    }

    /** An order refunded meanwhile: the stand-in refuses the void screen's void, and the result screen says it failed. */
    @Test
    fun aVoidTheBackendRefusesShowsTheErrorResult() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL)
        val order = OrderScreenTest.openFromOrdersTab()
        await { buttons(order.window.decorView, AppRun.id("third_button")).firstOrNull { it.isShown && it.hasOnClickListeners() } }!!.performClick()
        val void = await { AppRun.shownFragments(order).firstOrNull { it is VoidFragment } }
        assertNotNull("the void screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", void)
        BackendOrders.post(backend, "account/booking/post_processing/execute_refund.json", JSONObject().put("token", token).put("auth_token", account.token).put("compelled", true))
        void!!.requireView().findViewById<View>(AppRun.id("retryButtonId"))!!.performClick()
        val result = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "RefundResultFragment" }?.view }
        assertNotNull("the result screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", result)
        assertTrue("the error: ${AppRun.texts(result!!)}", AppRun.texts(result).containsAll(listOf(AppRun.string("errorTitle"), AppRun.string("errorMessage"))))
        assertEquals("refunded", BackendOrders.refundStatus(backend, account.token, token))
    }

    companion object {
        /** The views of one id under VIEW (other layouts reuse the order actions' button ids). */
        fun buttons(view: View, id: Int): List<View> =
            if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it), id) } + listOfNotNull(view.takeIf { it.id == id })
            else listOfNotNull(view.takeIf { it.id == id })

        private const val EMAIL = "void@example.com"
        private const val PASSWORD = "Secret1234"
    }
}
