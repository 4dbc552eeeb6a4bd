package ru.zenvinex.flows

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest

/**
 * Hotels: the main screen's hotel block opens the hotel aggregator's page; the hotels screen (its
 * tab turned on) opens through the app's route HOTELS, and its search opens the aggregator's
 * results for the form's city and dates and enters the screen's search history.
 */
class HotelSearchTest : AppTest() {

    private fun settle() { for (i in 0 until 30) { AppRun.idle(); Thread.sleep(50) } }

    @Test
    fun theMainScreensHotelBlockOpensTheAggregator() {
        val activity = AppRun.launchMain().get()
        activity.findViewById<View>(AppRun.id("bookingComBlock"))!!.performClick()
        settle()
        var opened = shadowOf(activity).nextStartedActivity
        AppRun.await { opened != null || shadowOf(activity).nextStartedActivity.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!, opened.dataString!!.startsWith("https://sp.booking.com/searchresults"))
    }

    @Test
    fun theHotelsScreenSearchesItsCityAndRemembersTheSearch() {
        AppRun.featureOn("android_is_hotel_tab_available")
        val activity = AppRun.launchMain().get()
        AppRun.openScreen("HOTELS")
        settle()
        AppRun.await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "HotelsFragment" } }
        assertTrue(AppRun.shownFragments(activity).any { it.javaClass.simpleName == "HotelsFragment" })
        activity.findViewById<View>(AppRun.id("HOTELS_SUBMIT_BUTTON"))!!.performClick()
        settle()
        var opened = shadowOf(activity).nextStartedActivity
        AppRun.await { opened != null || shadowOf(activity).nextStartedActivity.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!, "&iata=LED&" in opened.dataString!!)
        AppRun.await { activity.findViewById<View>(AppRun.id("HOTELS_SEARCH_HISTORY"))!!.isShown }
        assertTrue(activity.findViewById<View>(AppRun.id("HOTELS_SEARCH_HISTORY"))!!.isShown)
    }
}
