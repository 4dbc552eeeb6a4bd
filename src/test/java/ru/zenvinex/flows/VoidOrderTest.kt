package ru.zenvinex.flows

import backend.Backend
import booking.BookingState
import booking.thanks.deps.ThanksComponent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Void: a signed-in account's just-paid order on the backend stand-in, held as the booking state's
 * ticket, is voided through the app's refund component (the request the void screen's requestVoid
 * sends); the stand-in then reports the order voided.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
class VoidOrderTest {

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

        @BeforeClass
        @JvmStatic
        fun inBuild() = assumeTrue(AppRun.inBuild("app.account.injection.ComponentFactory"))
    }
}
