package ru.zenvinex.start

import androidx.fragment.app.FragmentActivity
import app.dialog.IntentRouter
import backend.Backend
import booking.flow2.PassengersCount
import isocodes.CountryCode
import isocodes.CurrencyCode
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenvinex.mainflow.BookingFlowActivity
import ru.zenvinex.mainflow.FlowStep
import search.SearchVariantKey
import search.model.LocalizationOptions
import value.types.LanguageCode
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/**
 * A flight chosen in the search results opens the booking flow as the app opens it (the router's
 * "BOOKING" screen with the search step): the booking is created on the stand-in and the
 * passengers step shows the chosen route.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [StagingBuild::class, StandInFromStart::class, DeviceNetwork::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
class BookingFlowTest {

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

    /** Posts to the stand-in as the app does and returns its JSON answer. */
    private fun post(path: String, body: JSONObject): JSONObject {
        val c = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(c.inputStream.use { it.readBytes().decodeToString() })
    }

    @Test
    fun aChosenFlightOpensTheBookingFlow() {
        val main = AppRun.launchMain().get() as FragmentActivity
        val trip = JSONObject().put("departure", "MOW").put("arrival", "LED").put("date", LocalDate.now().plusDays(10).toString())
        val found = post("frontend_search", JSONObject().put("trips", JSONArray().put(trip)).put("travelers", JSONObject().put("adult", 1)))
        val step = FlowStep.SearchStep(SearchVariantKey(found.getJSONArray("variants").getJSONObject(0).getString("id")),
            LocalizationOptions(CountryCode.requireValid("RU"), LanguageCode("ru"), CurrencyCode.requireValid("RUB")),
            null, PassengersCount(1, 0, 0, emptyList()), emptyMap())

        val intent = IntentRouter.routeTo(main, "BOOKING", step, true)!!
        val activity = Robolectric.buildActivity(BookingFlowActivity::class.java, intent).setup().get()
        for (i in 0 until 60) { AppRun.idle(); if (backend.bookings().isNotEmpty() && AppRun.texts(activity).any { "Saint Petersburg" in it }) break; Thread.sleep(50) }

        assertEquals(1, backend.bookings().size)
        println("BOOKING STATE " + post("v4/booking/show.json", JSONObject().put("token", backend.bookings()[0])).optString("action"))
        assertEquals(listOf("Step1Fragment"), AppRun.shownFragments(activity).map { it.javaClass.simpleName })
        val texts = AppRun.texts(activity)
        assertTrue("texts: $texts", texts.any { it.startsWith("Moscow — Saint Petersburg") })
    }
}
