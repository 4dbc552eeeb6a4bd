package ru.zenvinex.flows

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import app.core.DateUtils
import app.hotels.calendar.HotelsCalendarFragment
import app.hotels.calendar.HotelsCalendarViewModel
import app.passengers.ui.PersonsAndRoomsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest

/**
 * Hotels: the main screen's hotel block opens the hotel aggregator's page; the hotels screen (its
 * tab turned on) opens through the app's route HOTELS, and its search opens the aggregator's
 * results for the form's city and dates and enters the screen's search history; the dates applied in
 * its calendar and the guests applied in its picker become the form's; a recent search tapped is the city
 * the screen opens with next time.
 */
class HotelSearchTest : AppTest() {

    private fun settle() { for (i in 0 until 30) { AppRun.idle(); Thread.sleep(50) } }

    /** The hotels screen (its tab turned on), opened through the app's route HOTELS on the main activity. */
    private fun openHotels(): android.app.Activity {
        AppRun.featureOn("android_is_hotel_tab_available")
        val activity = AppRun.launchMain().get()
        AppRun.openScreen("HOTELS")
        settle()
        return activity
    }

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
        val activity = openHotels()
        AppRun.await { AppRun.shownFragments(activity).any { it.javaClass.simpleName == "HotelsFragment" } }
        assertTrue(AppRun.shownFragments(activity).any { it.javaClass.simpleName == "HotelsFragment" })
        // Its parallax base (ParallaxScrollFragment) sizes the outer scroll's container to the content once laid out.
        val hotels = AppRun.shownFragments(activity).first { it.javaClass.simpleName == "HotelsFragment" }.requireView()
        assertEquals(hotels.findViewById<View>(AppRun.id("contentLayout"))!!.measuredHeight, hotels.findViewById<View>(AppRun.id("container"))!!.layoutParams.height)
        // The background's scroll behind the content spans the content, and it follows the content's scroll (here on
        // the next layout, the history shown after the search: this host draws no frames, whose scroll events a device
        // follows at once).
        val main = hotels.findViewById<ScrollView>(AppRun.id("mainScroll"))!!
        val outer = hotels.findViewById<ScrollView>(AppRun.id("outerScroll"))!!
        assertEquals(main.getChildAt(0).height, outer.getChildAt(0).height)
        main.scrollTo(0, main.getChildAt(0).height)
        assertTrue("scrolled to ${main.scrollY}", main.scrollY > 0)
        activity.findViewById<View>(AppRun.id("HOTELS_SUBMIT_BUTTON"))!!.performClick()
        settle()
        var opened = shadowOf(activity).nextStartedActivity
        AppRun.await { opened != null || shadowOf(activity).nextStartedActivity.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertTrue(opened.dataString!!, "&iata=LED&" in opened.dataString!!)
        AppRun.await { activity.findViewById<View>(AppRun.id("HOTELS_SEARCH_HISTORY"))!!.isShown }
        assertTrue(activity.findViewById<View>(AppRun.id("HOTELS_SEARCH_HISTORY"))!!.isShown)
        assertTrue("outer at ${outer.scrollY}, main at ${main.scrollY}", AppRun.await { outer.scrollY == main.scrollY && main.scrollY > 0 })
    }

    @Test
    fun theDatesAppliedInTheHotelsCalendarReachTheForm() {
        val activity = openHotels()
        val calendar = AppRun.openFrom<HotelsCalendarFragment>(activity, "HOTELS_DATE_TEXT")
        val picker = HotelsCalendarFragment::class.java.getDeclaredMethod("getCalendarViewModel").apply { isAccessible = true }.invoke(calendar) as HotelsCalendarViewModel
        val checkIn = DateUtils.plusDays(DateUtils.today(), 10)
        val checkOut = DateUtils.plusDays(checkIn, 3)
        // The shown range is complete: the first day tapped starts a new one, the second ends it.
        picker.onDateSelected(checkIn)
        picker.onDateSelected(checkOut)
        activity.findViewById<View>(AppRun.id("CALENDAR_BUTTON"))!!.performClick()
        val dates = { activity.findViewById<TextView>(AppRun.id("HOTELS_DATE_TEXT"))!!.text.toString() }
        val expected = with(DateUtils) { AppRun.app.getString(AppRun.app.resources.getIdentifier("dateRange", "string", AppRun.app.packageName), checkIn.format("d MMMM"), checkOut.format("d MMMM")) }
        AppRun.await { dates() == expected }
        assertEquals(expected, dates())
        assertTrue(AppRun.await { AppRun.shownFragments(activity).none { it is HotelsCalendarFragment } })
    }

    /** The hotels form's guests field opens the guests and rooms picker; an adult added there and applied reaches the form, and the picker closes. */
    @Test
    fun theGuestsAppliedInThePickerReachTheForm() {
        val activity = openHotels()
        val guests = activity.findViewById<TextView>(AppRun.id("HOTELS_PASSENGERS_TEXT"))!!
        val picker = AppRun.openFrom<PersonsAndRoomsFragment>(activity, "HOTELS_PASSENGERS_TEXT").requireView()
        picker.findViewById<View>(AppRun.id("adults_counter"))!!.findViewById<View>(AppRun.id("increase_button"))!!.performClick()
        picker.findViewById<View>(AppRun.id("apply_button"))!!.performClick()
        assertTrue(guests.text.toString(), AppRun.await { guests.text.toString() == "Guests 2, Rooms 1" })
        assertTrue(AppRun.await { AppRun.shownFragments(activity).none { it is PersonsAndRoomsFragment } })
    }

    /** After a search, another city picked in the form's city suggest; the recent search's row tapped puts its city back, and the hotels screen opened again keeps it. */
    @Test
    fun aRecentSearchTappedIsTheCityTheScreenOpensWith() {
        val activity = openHotels()
        activity.findViewById<View>(AppRun.id("HOTELS_SUBMIT_BUTTON"))!!.performClick()
        AppRun.pickCity(activity, "HOTELS_TITLE_TEXT", "Kaz", "Kazan")
        val city = activity.findViewById<TextView>(AppRun.id("HOTELS_TITLE_TEXT"))!!
        assertTrue(city.text.toString(), AppRun.await { city.text.toString() == "Kazan" })
        // The hotels screen's own recent searches (the search tab's screen under it has a history list too).
        val recent = AppRun.shownFragments(activity).single { it is hotels.HotelsFragment }.requireView().findViewById<ViewGroup>(AppRun.id("HISTORY_RECENT_LIST"))!!
        AppRun.await { recent.childCount > 0 }
        recent.getChildAt(0).performClick()
        assertTrue(city.text.toString(), AppRun.await { city.text.toString() == "Saint Petersburg" })
        val again = openHotels().findViewById<TextView>(AppRun.id("HOTELS_TITLE_TEXT"))!!
        assertTrue(again.text.toString(), AppRun.await { again.text.toString() == "Saint Petersburg" })
    }
}
