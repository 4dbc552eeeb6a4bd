package ru.zenvinex.flows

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


    companion object {
        private const val EMAIL = "orders@example.com"
        private const val PASSWORD = "Secret1234"
    }
}
