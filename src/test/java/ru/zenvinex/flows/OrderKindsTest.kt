package ru.zenvinex.flows

import ru.zenvinex.flows.BackendOrders.await
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import java.time.OffsetDateTime

/**
 * The order kinds the orders list handles in their own branches: an order booked and waiting for payment,
 * a railway order while the app's trains are off (a web order).
 */
class OrderKindsTest : AppTest() {
    /**
     * A booked, unpaid order's row says it is booked until its payment deadline; a tap opens the order's second step, which loads the booking
     * by its token: it offers the booking's payment types (card, SBP).
     */
    @Test
    fun aBookedOrderShowsItsDeadlineAndOpensItsSecondStep() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.bookedOrder(backend, account.token, EMAIL)
        val expires = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getString("booking_expires_at")
        val deadline = app.core.DateUtils.formatDateWithTime(java.util.Date.from(OffsetDateTime.parse(expires).toInstant()))

        var status: String? = null
        val order = OrderScreenTest.openFromOrdersTab { row -> status = AppRun.textViews(row).firstOrNull { it.id == AppRun.id("directionStatusText") }?.text?.toString() }
        val step2 = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "SecondStepFragment" } }
        assertEquals("the row's status", "Booked until $deadline", status)
        assertNotNull("the second step: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", step2)

        val chooser = order.findViewById<android.view.ViewGroup>(AppRun.id("paymentTypeChooser"))!!
        val shown = { (0 until chooser.childCount).map { chooser.getChildAt(it) } }
        val sbp = await { shown().singleOrNull { it is app.payment3.SbpPaymentView } }
        assertTrue("the payment types: ${shown()}", sbp != null && shown().any { it is app.payment3.AcquiringPaymentView })
    }

    /**
     * A booked order whose card the bank declined opens on its order screen, which offers its payment types (card and SBP,
     * SBP on in the app's settings) to pay again: its pay button goes on with the booking's method, the card, to the card
     * payment screen with the order's payment request, which books and issues it by card on the stand-in.
     */
    @Test
    fun aDeclinedOrdersPayButtonPaysItAgain() {
        val (order, token) = declinedOrderScreen()
        pressPay(order)
        val payment = await { AppRun.shownFragments(order).firstNotNullOfOrNull { it.arguments?.getSerializable("ARGS_ORDER_FRAGMENT") as? order2.OrderScreenParams.PaymentParams } }
        assertEquals("the payment screen's order: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", token, payment?.request?.token)
        // The acquiring card payment sends no card (the acquirer's page takes it): the stand-in's order awaits it.
        assertEquals("the order's card payment completes on the stand-in: ${AppRun.texts(order)}", true, await { backend.markPaid(token).takeIf { it } })
    }

    /** Paid again by SBP, picked in the order screen's chooser, the order is booked and issued with it: the stand-in's order awaits its SBP payment. */
    @Test
    fun aDeclinedOrderPaidAgainBySbpAwaitsItsPayment() {
        val (order, token) = declinedOrderScreen()
        val chooser = order.findViewById<android.view.ViewGroup>(AppRun.id("payment_type_chooser"))!!
        (0 until chooser.childCount).map(chooser::getChildAt).first { it is app.payment3.SbpPaymentView }.performClick()
        pressPay(order)
        assertEquals("the order's SBP payment completes on the stand-in", true, await { backend.markPaid(token).takeIf { it } })
    }

    /** A booked order whose card the bank declined, on its order screen once the screen's payment has its method; the screen and the order's token. */
    private fun declinedOrderScreen(): Pair<android.app.Activity, String> {
        AppRun.featureOn("android_product2303_is_sbp_payment_enabled")
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.bookedOrder(backend, account.token, EMAIL)
        BackendOrders.post(backend, "v4/book_and_issue/new.json", JSONObject("""{"token":"$token","payment":{"pay_device":"card","card":{"pan":"4000000000009995"}}}""").put("auth_token", account.token))
        check(!backend.markPaid(token))

        val order = OrderScreenTest.openFromOrdersTab { AppRun.awaitFeature("android_product2303_is_sbp_payment_enabled") }
        // The pay button pays once the screen's payment has its method, which its chooser then shows checked: a press before that pays nothing.
        assertNotNull("the chosen method: ${AppRun.texts(order)}", await { order.findViewById<android.view.View>(AppRun.id("payment_type_chooser"))?.let(AppRun::textViews)?.firstOrNull { (it as? android.widget.RadioButton)?.isChecked == true } })
        return order to token
    }

    private fun pressPay(order: android.app.Activity) {
        val pay = await { order.findViewById<android.view.View>(AppRun.id("issuingPaymentDetailsView"))?.findViewById<android.view.ViewGroup>(AppRun.id("pay_ticket_button"))?.takeIf { it.isShown && it.isEnabled } }
        assertNotNull("the pay button: ${AppRun.texts(order)}", pay)
        // The loading button hands its click listener to the button inside it (its first child).
        pay!!.getChildAt(0).performClick()
    }

    /** With trains off (the default), a railway order is a web order: its row names the order's number and takes a tap (it opens the order on the brand's site). */
    @Test
    fun aRailwayOrderWithTrainsOffShowsAsAWebOrder() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.bookedOrder(backend, account.token, EMAIL, from = "Rzd:2000000", to = "Rzd:2001000")
        check(backend.markPaid(token))
        val number = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getString("order_number")
        val main = AppRun.launchMain().get()
        AppRun.selectTab(main, "orders")
        val target = await { VoidOrderTest.buttons(main.window.decorView, AppRun.id("clickTarget")).firstOrNull { it.isShown } }
        assertNotNull("the order's row: ${AppRun.texts(main)}", target)
        val title = main.getString(AppRun.app.resources.getIdentifier("orderItemTitleFormat", "string", AppRun.app.packageName), number)
        assertTrue("the row's title $title: ${AppRun.texts(main)}", title in AppRun.texts(target!!.parent as android.view.View))
        assertTrue("the row takes a tap", target.hasOnClickListeners())
    }

    /** A web order's row opens the order's page on the brand's site in the default browser (Robolectric has none: the app finds no activity for it and says so; the test installs one). */
    @Test
    fun aWebOrdersRowOpensItsPageInTheBrowser() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.bookedOrder(backend, account.token, EMAIL, from = "Rzd:2000000", to = "Rzd:2001000")
        check(backend.markPaid(token))
        val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
        shadowOf(AppRun.app.packageManager).run {
            installPackage(PackageInfo().apply { packageName = browser.packageName; applicationInfo = ApplicationInfo().apply { packageName = browser.packageName } })
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_LAUNCHER); addCategory(Intent.CATEGORY_APP_BROWSER); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https")
            })
        }
        val main = AppRun.launchMain().get()
        AppRun.selectTab(main, "orders")
        val target = await { VoidOrderTest.buttons(main.window.decorView, AppRun.id("clickTarget")).firstOrNull { it.isShown } }
        assertNotNull("the order's row: ${AppRun.texts(main)}", target)
        target!!.performClick()
        val started = await { shadowOf(main).nextStartedActivity }
        assertNotNull("the row's tap started nothing", started)
        assertTrue("the browser: ${started!!.selector}", started.selector?.hasCategory(Intent.CATEGORY_APP_BROWSER) == true)
        assertEquals("the order's page", "https", started.data?.scheme)
        assertEquals("the order's page", "/user/orders/$token", started.data?.path)
    }

    /**
     * With trains on (as the app's debug settings turn them on), a paid railway order opens from the orders tab on its order
     * screen; its passenger's row opens the passenger's train ticket, with the carriage and seat the railway gave (the stand-in's).
     */
    @Test
    fun aRailwayOrderWithTrainsOnShowsThePassengersCarriageAndSeat() {
        AppRun.featureOn("android_product1495_is_rzd_enabled")
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.bookedOrder(backend, account.token, EMAIL, from = "Rzd:2000000", to = "Rzd:2001000")
        check(backend.markPaid(token))
        OrderScreenTest.ticketed(token)
        val seat = BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", token)).getJSONArray("rzd_seats")
            .getJSONObject(0).getJSONObject("seats").getJSONArray("applied_seating").getJSONObject(0)
        val order = OrderScreenTest.openFromOrdersTab { AppRun.awaitFeature("android_product1495_is_rzd_enabled") }
        val row = await { OrderScreenTest.withText(order.window.decorView, "Ivan Petrov") }
        assertNotNull("the passenger row: ${AppRun.texts(order)}", row)
        row!!.performClick()
        val screen = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "PassengerAndTicketsFragment" }?.view }
        assertNotNull("the passenger's screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", screen)
        val string = { name: String -> order.getString(AppRun.app.resources.getIdentifier(name, "string", AppRun.app.packageName)) }
        val place = "${string("rw_place_carriage")} ${seat.getString("car_number")}, ${string("rw_place_seat").lowercase()} ${seat.getString("seat_number")}"
        assertNotNull("the carriage and seat $place: ${AppRun.texts(screen!!)}", await { AppRun.texts(screen).firstOrNull { it == place } })
    }

    companion object {
        private const val EMAIL = "order-kinds@example.com"
        private const val PASSWORD = "Secret1234"
    }
}
