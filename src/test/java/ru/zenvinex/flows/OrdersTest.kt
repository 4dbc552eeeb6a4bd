package ru.zenvinex.flows

import backend.Backend
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.StagingBuild
import ru.zenvinex.start.StandInFromStart

/**
 * Orders: a signed-in account's paid order (Moscow - Saint Petersburg) on the backend stand-in shows in the
 * orders tab's list, loaded through the app's orders pager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
class OrdersTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = AppRun.backend
        AppRun.pointAt(backend)
    }

    @After
    fun stop() {
        if (::backend.isInitialized) backend.stop()
    }

    @Test
    fun thePaidOrderShowsInTheOrdersTab() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        BackendOrders.paidOrder(backend, account.token, EMAIL)

        val activity = AppRun.launchMain().get()
        AppRun.selectTab(activity, "orders")
        val route = { AppRun.texts(activity).any { "Moscow" in it && "Saint Petersburg" in it } }
        for (i in 0 until 60) { AppRun.idle(); if (route()) break; Thread.sleep(50) }
        assertTrue("orders tab texts: ${AppRun.texts(activity)}", route())
    }


    companion object {
        private const val EMAIL = "orders@example.com"
        private const val PASSWORD = "Secret1234"

        @BeforeClass
        @JvmStatic
        fun inBuild() = assumeTrue(AppRun.inBuild(AppRun.MAIN_ACTIVITY))
    }
}
