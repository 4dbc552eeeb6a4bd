package ru.zenvinex.flows

import android.app.Activity
import android.graphics.PixelFormat
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import java.time.LocalDate

/**
 * The screens of a flight's booking, as a user goes from the search form, are readable: the results take the search
 * tab's place (the form under them hidden), the itinerary's sheet hides what it is opened over, and the booking's steps
 * (OrderActivity, as the itinerary's buy button opens it) show their blocks one under another, their buttons with words, step 1's
 * passenger card its fields' labels and its title light on the purple bar.
 */
class ScreensTest : AppTest() {
    @Test
    fun eachScreenOfTheBookingShowsItsBlocksOneUnderAnother() {
        val main = AppRun.launchMain().get()
        assertTrue(AppRun.await { main.findViewById<View>(AppRun.id("search_button"))?.isShown == true })
        main.findViewById<View>(AppRun.id("search_button"))!!.performClick()
        val list = { main.findViewById<RecyclerView>(AppRun.id("resultsRecyclerView")) }
        assertTrue(AppRun.await { list()?.findViewById<View>(AppRun.id("flightFirstCard")) != null })
        val shown = AppRun.shownFragments(main).map { it.javaClass.simpleName }
        assertTrue("shown: $shown", "SearchResultsFragment" in shown && "SearchFormFragment" !in shown)
        stacked(main, "resultsToolbar", "search_panel", "resultsRecyclerView")
        val line = main.findViewById<TextView>(AppRun.id("searchButtonText"))!!
        assertTrue("the search line light on the purple bar", android.graphics.Color.luminance(line.currentTextColor) > 0.5f)

        list()!!.findViewById<View>(AppRun.id("flightFirstCard"))!!.performClick()
        val buy = { main.findViewById<View>(AppRun.id("chooseButton")) }
        assertTrue(AppRun.await { buy()?.isShown == true })
        var sheet = buy()!!
        while (sheet.javaClass.simpleName != "BottomSheetContainerLayout") sheet = sheet.parent as View
        assertEquals(PixelFormat.OPAQUE, sheet.background?.opacity)

        // The stand-in answers once step 1 is up, as over a network (its passengers form comes with the booking's events).
        backend.holdAnswers()
        buy()!!.performClick()
        var started: android.content.Intent? = null
        assertTrue(AppRun.await { started = shadowOf(main).nextStartedActivity; started != null })
        @Suppress("UNCHECKED_CAST")
        val order = Robolectric.buildActivity(Class.forName(started!!.component!!.className) as Class<Activity>, started).setup().get()
        AppRun.idle()
        backend.releaseAnswers()
        assertEquals("ru.zenvinex.mainflow.common.view.OrderActivity", order.javaClass.name)
        assertTrue(AppRun.await { listOf("secondRecyclerView", "recyclerView", "personContacts", "paymentDetails").all { order.findViewById<View>(AppRun.id(it))?.isShown == true } })
        stacked(order, "toolbar", "flightInfo", "secondRecyclerView", "recyclerView", "personContacts", "paymentDetails")
        val title = AppRun.textViews(order.findViewById<View>(AppRun.id("toolbar"))!!).single { it.text.isNotBlank() }
        assertTrue("step 1's title light on its purple bar", android.graphics.Color.luminance(title.currentTextColor) > 0.5f)
        assertEquals(AppRun.string("next"), (order.findViewById<View>(AppRun.id("submitButton")) as android.view.ViewGroup).getChildAt(0).let { (it as TextView).text.toString() })
        withWords(order)
        assertTrue("the passenger's birth date labelled: ${AppRun.texts(order)}", AppRun.string("birth_date") in AppRun.texts(order))

        ru.zenvinex.start.BookingFlowTest().fillPassenger(order, "751234567", LocalDate.of(1990, 4, 12))
        (order.findViewById<View>(AppRun.id("submitButton")) as android.view.ViewGroup).getChildAt(0).performClick()
        val pay = { order.findViewById<android.view.ViewGroup>(AppRun.id("payButton")) }
        assertTrue(AppRun.await { pay()?.isShown == true && (pay()!!.getChildAt(0) as TextView).text.isNotBlank() && order.findViewById<View>(AppRun.id("additionalServices"))?.isShown == true })
        stacked(order, "toolbar", "additionalServices", "paymentTypeChooser", "step2PaymentDetails")
        withWords(order)
        assertFalse(order.findViewById<View>(AppRun.id("errorLayout"))!!.isShown)
    }

    /** The profile tab signed out shows its sign-in card's carousel over its button, which says Sign in; the hotels tab's form its rows over its button, Search. */
    @Test
    fun theProfileTabsSignInCardAndTheHotelsFormShowTheirRowsOverTheirWordedButtons() {
        AppRun.featureOn("android_is_hotel_tab_available")
        val main = AppRun.launchMain().get()
        AppRun.selectTab(main, "profile")
        assertTrue(AppRun.await { main.findViewById<View>(AppRun.id("signInButton"))?.isShown == true })
        stacked(main, "titleView", "signInViewPager", "signInButton")
        assertEquals(AppRun.string("login_to_account_sign_in"), main.findViewById<TextView>(AppRun.id("signInButton"))!!.text.toString())
        AppRun.selectTab(main, "hotels")
        assertTrue(AppRun.await { main.findViewById<View>(AppRun.id("HOTELS_SUBMIT_BUTTON"))?.isShown == true })
        stacked(main, "HOTELS_TITLE_TEXT", "HOTELS_DATE_TEXT", "HOTELS_PASSENGERS_TEXT", "HOTELS_SUBMIT_BUTTON")
        withWords(main)
    }

    /**
     * The sheets step 2's extras open in OrderActivity (insurance, connection guarantee, coverage, online check-in, priority support,
     * VIP) each cover step 2 with a white background and show their rows one under another, their buttons with words (the VIP card they open from, its rows one under another too) (online check-in holds its buttons at its bottom over its scrolling content).
     */
    @Test
    fun eachSheetOfStep2ShowsItsRowsOneUnderAnotherOverStep2() {
        AppRun.featureOn("feature_vip_enabled"); AppRun.featureOn("android_product1439_is_visibility_bonuses_block_enabled")
        val flow = ru.zenvinex.start.BookingFlowTest().apply { startBackend() }
        val order = flow.reserveSeats(flow.openOrder(whitelist = "seat,priority_support,online_registration,meal,virtual_interline_insurance").also { AppRun.awaitFeature("feature_vip_enabled") })
        fun sheet(row: String, vararg ids: String) {
            val tap = { order.findViewById<View>(AppRun.id(row)) }
            assertTrue("missing $row", AppRun.await { tap()?.isShown == true })
            tap()!!.performClick()
            val sheet = { AppRun.shownFragments(order).filterIsInstance<androidx.fragment.app.DialogFragment>().singleOrNull()?.view }
            assertTrue("$row: ${AppRun.shownFragments(order)}", AppRun.await { sheet()?.findViewById<View>(AppRun.id(ids.last()))?.isShown == true })
            assertEquals(row, PixelFormat.OPAQUE, sheet()!!.background?.opacity)
            stacked(order, *ids, root = sheet()!!)
            withWords(order, sheet()!!)
            AppRun.shownFragments(order).filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismiss() }
            assertTrue(AppRun.await { sheet() == null })
        }
        sheet("additional_services_text_toggle_1", "FIRST_INSURANCE_LIST", "SECOND_INSURANCE_LIST", "ACTION_BUTTON")
        sheet("additional_services_switch_1", "guarantee_title", "guarantee_text1", "guarantee_block1", "guarantee_text3", "action_button", "toggle_button")
        sheet("additional_services_switch_2", "COVERAGE_SECOND_TEXT", "FIRST_COVERAGE_BLOCK", "COVERAGE_FOURTH_TEXT", "ACTION_BUTTON", "COVERAGE_BUTTON")
        sheet("additional_services_text_toggle_3", "headerText", "onlineRegComposeView")
        sheet("additional_services_text_toggle_4", "priority_support_second_label", "first_list", "priority_support_action_button", "toggle_button")
        sheet("vipBannerSubtitle", "vipSecondText", "optionsLayout", "toggleButton")
        stacked(order, "vipBannerPrice", "vipBannerSubtitle", "vipBannerToggle")
    }

    /**
     * Step 2's seat map (the seat row's details open it) shows its toolbar, the map and Confirm one under another, Confirm on screen;
     * the meal screen its footer's confirm and cancel buttons laid over the bottom of its scrolling rows (route, passengers, summary),
     * whose end scrolls clear of them.
     */
    @Test
    fun step2sSeatMapAndMealScreenShowTheirRowsOverTheirButtons() {
        val flow = ru.zenvinex.start.BookingFlowTest().apply { startBackend() }
        val order = flow.reserveSeats(flow.openOrder(whitelist = "seat,meal"))
        val row = { id: String -> order.findViewById<View>(AppRun.id(id)) }
        assertTrue(AppRun.await { row("additional_services_text_toggle_5")?.isShown == true })
        row("additional_services_text_toggle_5")!!.performClick()
        val select = { AppRun.shownFragments(order).singleOrNull { it is seatselection.fragment.SeatSelectionFragment }?.view?.findViewById<View>(AppRun.id("segment_select_button")) }
        assertTrue(AppRun.await { select()?.isShown == true })
        select()!!.performClick()
        val map = { AppRun.shownFragments(order).singleOrNull { it is app.passenger3.CalreNiaFragment }?.view }
        assertTrue(AppRun.await { map()?.findViewById<View>(AppRun.id("seat_picker_confirm_button"))?.isShown == true })
        stacked(order, "seat_picker_toolbar", "seat_picker_web_view", "seat_picker_confirm_button", root = map()!!)
        val confirm = map()!!.findViewById<View>(AppRun.id("seat_picker_confirm_button"))!!
        assertTrue("Confirm on screen", IntArray(2).also(confirm::getLocationOnScreen)[1] + confirm.height <= confirm.rootView.height)
        AppRun.shownFragments(order).filterIsInstance<androidx.fragment.app.DialogFragment>().reversed().forEach { it.dismiss() }
        assertTrue(AppRun.await { map() == null && row("additional_services_text_toggle_2")?.isShown == true })

        row("additional_services_text_toggle_2")!!.performClick()
        fun compose(v: View?): androidx.compose.ui.platform.ViewRootForTest? = v as? androidx.compose.ui.platform.ViewRootForTest
            ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { compose(g.getChildAt(it)) } }
        val meal = { compose(AppRun.shownFragments(order).singleOrNull { it is app.additions.meal.AdditionalServiceMealFragment }?.view) }
        val nodes = { meal()?.run { measureAndLayoutForTest(); AppRun.nodes(semanticsOwner.unmergedRootSemanticsNode) }.orEmpty() }
        val text = { n: androidx.compose.ui.semantics.SemanticsNode -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString() }
        val words = listOf("meal_confirm", "meal_cancel").map(AppRun::string)
        val buttons = { nodes().filter { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null && AppRun.nodes(n).any { text(it) in words } } }
        assertTrue(AppRun.await { buttons().size == 2 })
        val rows = nodes().single { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange) != null }
        assertTrue("the rows scroll: ${AppRun.nodes(rows).mapNotNull(text)}", AppRun.nodes(rows).any { text(it)?.startsWith(AppRun.string("meal_summary_title")) == true })
        val root = meal()!!.view.height
        assertTrue("buttons ${buttons().map { it.boundsInRoot }} over the rows ${rows.boundsInRoot}, on screen in $root",
            buttons().all { it.boundsInRoot.top >= rows.boundsInRoot.top && it.boundsInRoot.bottom <= root })
        // Scrolled to their end, the rows' last line stands clear of the footer laid over them.
        rows.config[androidx.compose.ui.semantics.SemanticsActions.ScrollBy].action!!(0f, 100_000f)
        val last = { nodes().single { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.VerticalScrollAxisRange) != null }
            .let { end -> AppRun.nodes(end).filter { text(it) != null }.maxOf { it.boundsInRoot.bottom } } }
        assertTrue("the rows' last line (${last()}) above the buttons ${buttons().map { it.boundsInRoot }}",
            AppRun.await { buttons().all { it.boundsInRoot.top >= last() } })
    }

    /**
     * Step 2 paid by card: the card-entry screen covers step 2 with its toolbar, its fields (each with its label) and its worded pay
     * button one under another; the payment step the card opens covers it with its top bar, payment type, details and notification
     * toggles one under another.
     */
    @Test
    fun theCardEntryScreenAndThePaymentStepShowTheirRowsOneUnderAnother() {
        val flow = ru.zenvinex.start.BookingFlowTest().apply { startBackend() }
        val order = flow.reserveSeats(flow.openOrder())
        flow.pressPay(order, app.payment3.AcquiringPaymentView::class.java)
        assertTrue(AppRun.await { AppRun.shownFragments(order).any { it is app.payment.card.PaymentCardFragment } })
        val entry = screen(order, "PaymentCardFragment")
        assertEquals(PixelFormat.OPAQUE, entry.background?.opacity)
        stacked(order, "toolbar", "card_number_input", "expiry_date_input", "cvv_input", "holder_name_input", "pay_button", root = entry)
        assertTrue(AppRun.texts(entry).containsAll(listOf("card_cvc", "expiry_date", "card_holder", "card_number").map(AppRun::string)))
        withWords(order, entry)
        flow.payOnTheCardScreen(order)
        assertTrue(AppRun.await { AppRun.shownFragments(order).any { it is app.booking.payment.PaymentStepFragment } })
        val step = screen(order, "PaymentStepFragment")
        assertEquals(PixelFormat.OPAQUE, step.background?.opacity)
        stacked(order, "v_top_bar", "choosePaymentTypeView", "payment_details_container", "v_push_notifications", root = step)
    }

    /**
     * The search form's travellers picker shows its counters (each with its title) over its worded button; signed in, the profile tab's
     * personal data shows its toolbar, fields and Save one under another, and the bonus screen its cards over its worded links.
     */
    @Test
    fun thePickerPersonalDataAndBonusScreensShowTheirRowsOneUnderAnother() {
        val controller = AppRun.launchMain()
        BackendOrders.signedIn(backend, "screens@mail.example", "Secret123")
        val main = controller.get()
        assertTrue(AppRun.await { main.findViewById<View>(AppRun.id("fifth_text_view"))?.isShown == true })
        main.findViewById<View>(AppRun.id("fifth_text_view"))!!.performClick()
        assertTrue(AppRun.await { main.findViewById<View>(AppRun.id("infants_counter_view"))?.isShown == true })
        val picker = screen(main, "CyleRixFragment")
        stacked(main, "adults_counter_view", "children_counter_view", "infants_counter_view", "toggle_switch", "button", root = picker)
        assertEquals(AppRun.string("adult"), picker.findViewById<View>(AppRun.id("adults_counter_view"))!!.findViewById<TextView>(AppRun.id("descriptionView"))!!.text.toString())
        withWords(main, picker)
        @Suppress("DEPRECATION") main.onBackPressed()
        AppRun.selectTab(main, "profile")
        assertTrue(AppRun.await { main.findViewById<View>(AppRun.id("personalData"))?.isShown == true })
        main.findViewById<View>(AppRun.id("personalData"))!!.performClick()
        assertTrue(AppRun.await { main.findViewById<View>(AppRun.id("save_button"))?.isShown == true })
        val data = screen(main, "PersonalDataFragment")
        stacked(main, "toolbar", "birth_date_input", "document_input", "last_input", "email_input", "save_button", root = data)
        withWords(main, data)
        @Suppress("DEPRECATION") main.onBackPressed()
        assertTrue(AppRun.await { main.findViewById<View>(AppRun.id("userBonuses"))?.isShown == true })
        main.findViewById<View>(AppRun.id("userBonuses"))!!.performClick()
        assertTrue(AppRun.await { (main.findViewById<RecyclerView>(AppRun.id("block_recycler"))?.childCount ?: 0) > 0 })
        val bonus = screen(main, "BonusFragment")
        stacked(main, "block_recycler", "tv_points_usage_history", "tv_how_to_collect_points", root = bonus)
        assertEquals(AppRun.string("bonus_how_to_earn_link"), bonus.findViewById<TextView>(AppRun.id("tv_how_to_collect_points"))!!.text.toString())
    }

    private fun screen(activity: Activity, name: String): View = AppRun.shownFragments(activity).last { it.javaClass.simpleName == name }.requireView()

    companion object {
        /** The views of these ids in ACTIVITY (under ROOT) are shown, each starting where the one before it ends or lower. */
        fun stacked(activity: Activity, vararg ids: String, root: View = activity.window.decorView) {
            val views = ids.map { root.findViewById<View>(AppRun.id(it))!! }
            val spans = views.map { v -> IntArray(2).also(v::getLocationOnScreen)[1].let { it..it + v.height } }
            assertTrue("shown: ${ids.toList()} ${views.map { it.isShown && it.height > 0 }}", views.all { it.isShown && it.height > 0 })
            assertTrue("${ids.toList()} from top to bottom: $spans", spans.zipWithNext().all { (a, b) -> b.first >= a.last })
        }

        /** Each button ACTIVITY shows (under ROOT) (a choice's radio or switch apart) has its word. */
        fun withWords(activity: Activity, root: View = activity.window.decorView) {
            fun buttons(v: View): List<android.widget.Button> = if (!v.isShown) emptyList() else listOfNotNull(v as? android.widget.Button) +
                ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { buttons(g.getChildAt(it)) } } ?: emptyList())
            val wordless = buttons(root).filter { it !is android.widget.CompoundButton && it.text.isBlank() }
            assertTrue("buttons without a word: ${wordless.map { b -> runCatching { b.resources.getResourceEntryName((if (b.id != View.NO_ID) b else b.parent as View).id) }.getOrNull() }}", wordless.isEmpty())
        }
    }
}
