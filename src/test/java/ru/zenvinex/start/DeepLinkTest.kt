package ru.zenvinex.start

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import app.di21.PushMessageHandler
import app.notification.remote.CommonRemoteMessage
import app.notification.remote.RemoteNotification
import booking.BookingState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.zenvinex.flows.BackendOrders
import search.form.SearchFormStore
import app.transport.codes.LocationCode
import app.interval.SingleDate
import app.search.filters.SearchRepository
import org.joda.time.LocalDate
import ru.zenvinex.flows.FlightSearchTest

/**
 * Links the app opens (app.push2.DeepLinkHandler, as MainActivity hands it each intent): a site link to an
 * order, an app-scheme link to the settings, a short link to sign-in, a site link to a route, a search link, and a push
 * notification's link.
 */
class DeepLinkTest : AppTest() {
    @Test
    fun aSiteOrderLinkOpensTheOrder() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://tickets.example/order?token=${paidOrder()}"))
        assertEquals(AppRun.MAIN_ACTIVITY, AppRun.app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        assertOrderOpens(AppRun.launchMain(link).get(), link.data!!.getQueryParameter("token")!!)
    }

    @Test
    fun anAppLinkOpensTheSettings() {
        val main = AppRun.launchMain(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://settings"))).get()
        assertTrue("shown: ${shown(main)}", AppRun.await { "SettingsFragment" in shown(main) })
    }

    @Test
    fun aShortSignInLinkOpensSignIn() {
        val main = AppRun.launchMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/s/sign_in"))).get()
        assertTrue("shown: ${shown(main)}", AppRun.await { "SignInFragment" in shown(main) })
    }

    @Test
    fun aRouteLinkSetsTheSearchFormsRoute() {
        AppRun.launchMain(Intent(Intent.ACTION_VIEW, Uri.parse("https://tickets.example/routes/LED/MOW")))
        val form = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        assertTrue(AppRun.await { form.state.blockingFirst().trips.firstOrNull()?.let { it.departure == LocationCode.parse("LED") && it.arrival == LocationCode.parse("MOW") } == true })
    }

    /** A search link (the search id the app writes for a query) opens the results of that query: its route and date. */
    @Test
    fun aSearchLinkOpensTheResultsOfItsRouteAndDate() {
        val query = FlightSearchTest.query("LED", "MOW", date = SingleDate(LocalDate.now().plusDays(9)))
        val id = (AppRun.fromComponent(SearchRepository::class.java.name) as SearchRepository).createSearchId(query)
        val main = AppRun.launchMain(Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://search?$id"))).get()
        val form = AppRun.fromComponent(SearchFormStore::class.java.name) as SearchFormStore
        assertTrue("shown: ${shown(main)}", AppRun.await { "SearchResultsFragment" in shown(main) && form.state.blockingFirst().trips == query.trips })
        assertTrue(AppRun.await { "Moscow" in AppRun.texts(main).joinToString() })
    }

    /** A search id with an empty part (a link's query ending in '&', or two '&' in a row) is read as the query it holds. */
    @Test
    fun aSearchIdWithAnEmptyPartIsReadAsItsQuery() {
        val query = FlightSearchTest.query("LED", "MOW", date = SingleDate(LocalDate.now().plusDays(9)))
        val search = AppRun.fromComponent(SearchRepository::class.java.name) as SearchRepository
        assertEquals(query.trips, search.findSearchRequest(search.createSearchId(query).replace("&", "&&") + "&")?.trips)
    }

    /** A search id of the flexible kind (its routes' fields: from, date, date kind, end date, to) is read as its query. */
    @Test
    fun aFlexibleSearchIdIsReadAsItsQuery() {
        val day = LocalDate.now().plusDays(9)
        val search = AppRun.fromComponent(SearchRepository::class.java.name) as SearchRepository
        assertEquals(FlightSearchTest.query("LED", "MOW", date = SingleDate(day)).trips, search.findSearchRequest("=2&route[0]=LED_${day}_date_${day}_MOW&adult=1")?.trips)
    }

    @Test
    fun aPushNotificationsLinkOpensTheOrder() {
        val token = paidOrder()
        val push = mutableMapOf("id" to "7", "message" to "Your tickets", "clickUrl" to "https://tickets.example/order?token=$token", "uniqueKey" to "k7")
        assertOrderOpens(AppRun.launchMain(pushTap(push)).get(), token)
    }

    /** A marketing push's fields in its JSON payload: the notification is posted, its tap opens its link. */
    @Test
    fun aMarketingPushPayloadOpensItsLink() {
        val token = paidOrder()
        val payload = """{"message":"Your tickets","clickUrl":"https://tickets.example/order?token=$token","uniqueKey":"k8"}"""
        assertOrderOpens(AppRun.launchMain(pushTap(mutableMapOf("id" to "8", "payload" to payload))).get(), token)
    }

    /** An order push (its order's token, no link; the new-booking toggle off) posts a notification whose tap opens the order. */
    @Test
    fun anOrderPushOpensTheOrder() {
        val token = paidOrder()
        assertOrderOpens(AppRun.launchMain(pushTap(mutableMapOf("id" to "9", "token" to token))).get(), token)
    }

    /** The tap of the notification PUSH posts. */
    private fun pushTap(push: MutableMap<String, String>): Intent {
        PushMessageHandler(AppRun.app).handleRemoteMessage(CommonRemoteMessage(push, "sender", RemoteNotification("Order", "Your tickets", null))).blockingAwait()
        val notifications = shadowOf(AppRun.app.getSystemService(NotificationManager::class.java)).allNotifications
        return shadowOf(notifications.first { it.contentIntent != null }.contentIntent).savedIntent
    }

    private fun paidOrder(): String {
        val account = BackendOrders.signedIn(backend, EMAIL, "secret1")
        return BackendOrders.paidOrder(backend, account.token, EMAIL)
    }

    /** MAIN started the order screen (OrderActivity) for TOKEN, which loads that order. */
    private fun assertOrderOpens(main: Activity, token: String) {
        val started = BackendOrders.await { shadowOf(main).nextStartedActivity }
        assertEquals(ru.zenvinex.mainflow.common.view.OrderActivity::class.java.name, started?.component?.className)
        val order = Robolectric.buildActivity(ru.zenvinex.mainflow.common.view.OrderActivity::class.java, started).setup().get()
        val state = AppRun.fromComponent("booking.BookingState") as BookingState
        assertTrue("order: ${shown(order)}", AppRun.await { "OrderFragment" in shown(order) && state.getTicket()?.token == token })
    }

    private fun shown(activity: Activity) = AppRun.shownFragments(activity).map { it.javaClass.simpleName }

    private companion object { const val EMAIL = "links@example.com" }
}
