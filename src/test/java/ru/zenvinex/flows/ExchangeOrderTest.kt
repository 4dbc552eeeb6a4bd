package ru.zenvinex.flows

import ru.zenvinex.flows.BackendOrders.await
import android.view.View
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import java.time.LocalDate

/**
 * Exchange: a paid order on the flex fare (the stand-in offers exchange for it) shows the order
 * screen's exchange button, which opens the exchange request screen; a new date picked in its
 * calendar, voluntary, and the tickets (all) are sent as the order's exchange request, and the request's
 * result screen follows with the stand-in's note; a request the stand-in refuses ends on the result screen's error.
 */
class ExchangeOrderTest : AppTest() {
    @Test
    fun theOrderScreensExchangeButtonSendsAnExchangeRequest() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL, flex = true)
        val order = requestExchange()

        val tickets = await {
            BackendOrders.post(backend, "helpcenter/tickets.json", JSONObject().put("token", token).put("auth_token", account.token))
                .optJSONArray("tickets")?.toString()?.takeIf { "\"exchange\"" in it }
        }
        assertNotNull("the exchange request on the stand-in", tickets)
        assertTrue("a voluntary exchange: $tickets", "\"type\":\"voluntary\"" in tickets!!)
        val result = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "RefundResultFragment" } }
        assertNotNull("the result screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", result)
        // With the stand-in's note on requests (its static texts), loaded as the refund screen opened.
        assertTrue("the note: ${AppRun.texts(result!!.requireView())}", AppRun.texts(result.requireView()).any { it.startsWith("We have received your request") })
    }

    /** A refund made meanwhile: the stand-in refuses the order's exchange request, and the result screen says the request failed. */
    @Test
    fun aRefusedExchangeRequestShowsTheErrorResult() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL, flex = true)
        val order = requestExchange {
            BackendOrders.post(backend, "account/booking/post_processing/execute_refund.json", JSONObject().put("token", token).put("auth_token", account.token).put("compelled", true))
        }

        val result = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "RefundResultFragment" }?.view }
        assertNotNull("the result screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", result)
        val error = listOf("errorTitle", "errorMessage").map { order.getString(AppRun.app.resources.getIdentifier(it, "string", AppRun.app.packageName)) }
        assertTrue("the error: ${AppRun.texts(result!!)}", AppRun.texts(result).containsAll(error))
    }

    /**
     * Opens the exchange screen from the order screen, takes a new date from the calendar the date field (the binding's
     * dateTo, id amountInput) opens, which closes, and the tickets (all), runs BEFORE_SENDING and sends the request; the order's activity.
     */
    private fun requestExchange(beforeSending: () -> Unit = {}): android.app.Activity {
        val (order, screen) = OrderScreenTest.refundScreenFrom("second_button", "exchange")
        val view = screen.requireView()
        // The toolbar over the request's rows, the submit and cancel buttons under them, each with its word.
        ScreensTest.stacked(order, "toolbar", "amountInput", "actionButton", "secondaryButton", root = view)
        ScreensTest.withWords(order, view)
        // Voluntary (the order can still be voided), its radio in the category group.
        view.findViewById<View>(AppRun.id("partialRefundRadio"))!!.performClick()
        view.findViewById<View>(AppRun.id("amountInput"))!!.performClick()
        val calendar = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "ExchangeCalendarFragment" } }
        assertNotNull("the calendar: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", calendar)
        val confirm = calendar!!.requireView().findViewById<View>(AppRun.id("confirmButton"))!!
        val day = LocalDate.now().plusDays(10).dayOfMonth.toString()
        for (cell in await { days(calendar.requireView(), day).takeIf { it.isNotEmpty() } } ?: emptyList()) {
            cell.performClick(); AppRun.idle()
            if (confirm.isEnabled) break
        }
        assertTrue("a day picked in the calendar: ${AppRun.texts(order)}", confirm.isEnabled)
        confirm.performClick()
        assertTrue("the calendar closed: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", AppRun.await { AppRun.shownFragments(order).none { it === calendar } })

        // Then the tickets (all), and the request is sent.
        val submit = view.findViewById<View>(AppRun.id("actionButton"))!!
        assertNotNull("the date taken: ${AppRun.texts(order)}", await { submit.takeIf { it.isShown && it.isEnabled } })
        submit.performClick(); AppRun.idle()
        beforeSending()
        submit.performClick()

        return order
    }

    /** The shown calendar cells (the clickable views) whose day number is DAY, in order. */
    private fun days(view: View, day: String): List<View> {
        if (!view.isShown) return emptyList()
        if (view is TextView && view.id == AppRun.id("dayText") && view.text.toString() == day) {
            var v: View? = view
            while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
            return listOfNotNull(v)
        }
        if (view is android.view.ViewGroup) return (0 until view.childCount).flatMap { days(view.getChildAt(it), day) }
        return emptyList()
    }

    companion object {
        private const val EMAIL = "exchange@example.com"
        private const val PASSWORD = "Secret1234"
    }
}
