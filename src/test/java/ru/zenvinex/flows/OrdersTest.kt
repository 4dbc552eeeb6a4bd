package ru.zenvinex.flows

import org.json.JSONObject
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest

/**
 * Orders: a signed-in account's paid order (Moscow - Saint Petersburg) on the backend stand-in shows in the
 * orders tab's list, loaded through the app's orders pager.
 */
class OrdersTest : AppTest() {
    @Test
    fun thePaidOrderShowsInTheOrdersTab() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        BackendOrders.paidOrder(backend, account.token, EMAIL)

        val activity = AppRun.launchMain().get()
        AppRun.selectTab(activity, "orders")
        val route = { AppRun.texts(activity).any { "Moscow" in it && "Saint Petersburg" in it } }
        for (i in 0 until 200) { AppRun.idle(); if (route()) break; Thread.sleep(50) }
        assertTrue("orders tab texts: ${AppRun.texts(activity)}", route())
    }

    /** An order refunded in full leaves the actual orders: the orders tab's archived list shows it. */
    @Test
    fun aRefundedOrderShowsInTheArchivedList() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL)
        BackendOrders.post(backend, "account/booking/post_processing/execute_refund.json", JSONObject().put("token", token).put("auth_token", account.token).put("compelled", true))

        val activity = AppRun.launchMain().get()
        AppRun.selectTab(activity, "orders")
        val archived = AppRun.app.getString(AppRun.app.resources.getIdentifier("archived", "string", AppRun.app.packageName))
        val tab = BackendOrders.await { OrderScreenTest.withText(activity.window.decorView, archived) }
        assertNotNull("the archived tab: ${AppRun.texts(activity)}", tab)
        tab!!.performClick()
        // The pager scrolls to the tab's page frame by frame: the host's clock runs a second.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        val list = { AppRun.shownFragments(activity).firstOrNull { it.javaClass.simpleName == "ArchivedOrdersFragment" }?.view }
        val route = BackendOrders.await { list()?.let { AppRun.texts(it) }?.firstOrNull { "Moscow" in it && "Saint Petersburg" in it } }
        assertNotNull("the archived list: ${list()?.let { AppRun.texts(it) }}", route)
    }

    /** An account with no orders: the orders tab's list shows its empty state, whose button leaves the orders tab. */
    @Test
    fun anAccountWithNoOrdersSeesTheEmptyList() {
        BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val activity = AppRun.launchMain().get()
        AppRun.selectTab(activity, "orders")
        val button = BackendOrders.await { VoidOrderTest.buttons(activity.window.decorView, AppRun.id("retryButton")).firstOrNull { it.isShown } }
        assertNotNull("the empty list: ${AppRun.texts(activity)}", button)
        button!!.performClick()
        assertNotNull("left the orders: ${AppRun.shownFragments(activity).map { it.javaClass.simpleName }}", BackendOrders.await { AppRun.shownFragments(activity).none { it is app.orders.all.OrdersAllFragment }.takeIf { it } })
    }

    companion object {
        private const val EMAIL = "orders@example.com"
        private const val PASSWORD = "Secret1234"
    }
}
