package ru.zenvinex.flows

import app.search5.SearchResultsFragment
import datetime.Result
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import ru.zenvinex.start.PassengerFormTest
import text.DialogStrings
import java.net.ConnectException
import java.time.LocalDate

/**
 * The app's network layer when the backend answers with an error or does not answer: a booking the
 * stand-in no longer holds (its answer to the seats' reservation is its error) makes the booking flow offer
 * a new search; a search while the backend does not answer ends in the
 * results screen's no-connection state. Neither crashes the app.
 */
class BackendErrorsTest : AppTest() {

    private fun settle(n: Int = 30) { for (i in 0 until n) { AppRun.idle(); Thread.sleep(50) } }

    /**
     * Step 1 filled with a valid passenger, its booking cancelled on the stand-in before the pay button: the
     * stand-in refuses the seats with its error and the flow, still up, offers a new search, which closes it.
     */
    @Test
    fun aBookingTheBackendNoLongerHoldsOffersANewSearch() {
        val form = PassengerFormTest().apply { startBackend() }
        val flow = form.fill("751234567", LocalDate.of(1990, 4, 12)) {
            BackendOrders.post(backend, "reservation/cancel.json", JSONObject().put("token", backend.bookings()[0]))
        }
        val title = AppRun.app.getString(DialogStrings.findNewFlightTitle)
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && title in AppRun.texts(it.window!!.decorView) } }
        for (i in 0 until 100) { if (dialog() != null) break; settle(2) }
        assertTrue("dialogs: ${ShadowDialog.getShownDialogs().map { AppRun.texts(it.window!!.decorView) }}", dialog() != null)
        assertTrue(flow.window.decorView.isShown)
        assertEquals("canceled", BackendOrders.post(backend, "v4/booking/show.json", JSONObject().put("token", backend.bookings()[0])).getString("action"))
        // Its New search leaves the booking flow, though step 2 opened while the seats were asked for.
        AppRun.textViews(dialog()!!.window!!.decorView).single { it.text == AppRun.app.getString(DialogStrings.newSearch) }.performClick()
        assertTrue(AppRun.await { flow.isFinishing })
    }

    @Test
    fun aSearchTheBackendDoesNotAnswerShowsTheNoConnectionState() {
        val activity = AppRun.launchMain().get()
        backend.stop()
        val state = FlightSearchTest.search("MOW", "LED")
        assertTrue("state: $state", state is Result.Failure && state.error is ConnectException)
        AppRun.openScreen("SEARCH_RESULTS")
        AppRun.await { AppRun.shownFragments(activity).any { it is SearchResultsFragment } && AppRun.app.getString(DialogStrings.noInternet) in AppRun.texts(activity) }
        assertTrue(AppRun.shownFragments(activity).any { it is SearchResultsFragment })
        val texts = AppRun.texts(activity)
        assertTrue("texts: $texts", AppRun.app.getString(DialogStrings.noInternet) in texts)
    }
}
