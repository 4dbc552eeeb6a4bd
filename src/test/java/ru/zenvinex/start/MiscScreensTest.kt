package ru.zenvinex.start

import ru.zenvinex.start.AppRun.nodes
import ru.zenvinex.start.AppRun.string
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RemoteViews
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAppWidgetManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import ru.zenvinex.flows.BackendOrders

/**
 * Screens the app reaches from its profile tab, main screen and bonus screen: legal information, the rate-app
 * prompt and its thanks, the settings' currency and language, the home-screen widget, the first-start onboarding's first step, its end and
 * its sign-in step's button, the main screen's landing block (the in-app browser), support block and what's-new banner, a downloaded update's notice,
 * the settings' order notifications (turned on, they register the device's push token), the bonus screen's level cards, the bonus how-to screen and the bonus history;
 * the account's features, loaded with its profile.
 */
class MiscScreensTest : AppTest() {
    @Test
    fun profileTabShowsLegalInformationAndTheRateAppPrompt() {
        val activity = openProfileTab()

        click(activity, "legalInformation")
        await { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }?.let { string("legal_information_title") in AppRun.texts(it.window!!.decorView) } == true }
        val legal = ShadowDialog.getShownDialogs().last { it.isShowing }
        assertTrue("legal: ${AppRun.texts(legal.window!!.decorView)}", string("legal_information_title") in AppRun.texts(legal.window!!.decorView))
        legal.dismiss()
        settle()

        click(activity, "PROFILE_UNAUTH_HELP_BUTTON")
        await { "RateAppFragment" in shown(activity) }
        assertTrue("rate: ${shown(activity)}", "RateAppFragment" in shown(activity))
        // Its title, message and two buttons show, each with its words.
        worded(activity, "RateAppFragment", "titleText", "messageText", "feedbackView", "starsView")
        click(activity, "feedbackView")
        // The app's toasts are its own layout (toastMessage), so their text is read from their views.
        val toasts = { shadowOf(AppRun.app).shownToasts.mapNotNull { it.view?.findViewById<TextView>(AppRun.id("toastMessage"))?.text?.toString() } }
        await { string("rateToastMessage") in toasts() && "RateAppFragment" !in shown(activity) }
        assertTrue("toasts: ${toasts()}", string("rateToastMessage") in toasts())
        assertTrue("after rating: ${shown(activity)}", "RateAppFragment" !in shown(activity))
        // The rating reaches the backend as the top score, from the profile.
        await { backend.reviews().isNotEmpty() }
        val review = org.json.JSONObject(backend.reviews().single())
        assertEquals("5 PROFILE", review.getString("score") + " " + review.getString("source"))
        // The rating is thanked on a screen of its own, which its done button closes.
        await { "RateAppThanksFragment" in shown(activity) }
        assertTrue("thanks: ${shown(activity)}", "RateAppThanksFragment" in shown(activity))
        worded(activity, "RateAppThanksFragment", "doneButton")
        click(activity, "doneButton")
        await { "RateAppThanksFragment" !in shown(activity) }
        assertTrue("after thanks: ${shown(activity)}", "RateAppThanksFragment" !in shown(activity))
    }

    @Test
    fun mainScreensRateBlockOpensTheRatePrompt() = mainBlockOpens("doYouLikeBlock", "RateAppFragment")

    @Test
    fun themePickedInSettingsBecomesTheAppsNightMode() {
        val activity = openProfileTab()
        click(activity, "PROFILE_UNAUTH_REGISTER_BUTTON")
        await { "SettingsFragment" in shown(activity) }
        click(activity, "fourthContainer")
        val dark = string("theme_dark")
        await { textView(activity) { it == dark } != null }
        val row = textView(activity) { it == dark } ?: error("no $dark in ${AppRun.texts(activity)}")
        generateSequence(row as View) { it.parent as? View }.first { it.isClickable }.performClick()
        await { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // A screen the app opens from now on is dark.
        assertTrue(app.ext2.NightModeUtils.isNightMode(AppRun.launchMain().get()))
    }

    @Test
    fun currencyChosenInSettingsBecomesTheAppsCurrency() = chooseEuro(openProfileTab())

    /** Signed in, the currency chosen is sent to the account (account/locale/update.json): the stand-in's account takes it. */
    @Test
    fun currencyChosenWhenSignedInBecomesTheAccountsCurrency() {
        val activity = AppRun.launchMain().get()
        BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        AppRun.selectTab(activity, "profile")
        settle()
        chooseEuro(activity)
        val account = (backend.javaClass.getDeclaredField("accounts").apply { isAccessible = true }.get(backend) as Map<*, *>)[EMAIL]!!
        val currency = { account.javaClass.getDeclaredField("currency").apply { isAccessible = true }.get(account) }
        await { currency() == "EUR" }
        assertEquals("EUR", currency())
    }

    /** The euro chosen in settings, the search form's search shows its results priced in euros (the stand-in's, at its rate), none in roubles; the first one bought, so are step 2's extras. */
    @Test
    fun currencyChosenInSettingsPricesTheSearchResults() {
        val activity = openProfileTab()
        chooseEuro(activity)
        AppRun.selectTab(activity, "search")
        settle()
        click(activity, "search_button")
        await { "SearchResultsFragment" in shown(activity) && AppRun.texts(activity).any { it.startsWith("€") } }
        val prices = AppRun.texts(activity).filter { it.startsWith("€") || it.startsWith("₽") }
        assertTrue("prices: $prices", prices.isNotEmpty() && prices.all { it.startsWith("€") })

        // The first result's buy button books it (OrderActivity): step 2's extras (connection guarantee, online check-in) in euros too.
        activity.findViewById<View>(AppRun.id("flightFirstCard"))!!.performClick()
        await { activity.findViewById<View>(AppRun.id("chooseButton"))?.isShown == true }
        backend.holdAnswers()
        activity.findViewById<View>(AppRun.id("chooseButton"))!!.performClick()
        var started: Intent? = null
        await { started = shadowOf(activity).nextStartedActivity; started != null }
        val order = org.robolectric.Robolectric.buildActivity(ru.zenvinex.mainflow.common.view.OrderActivity::class.java, started).setup().get()
        AppRun.idle()
        backend.releaseAnswers()
        BookingFlowTest().run { awaitForm(order); fillPassenger(order, "751234567", java.time.LocalDate.of(1990, 4, 12)) }
        (order.findViewById<View>(AppRun.id("submitButton")) as ViewGroup).getChildAt(0).performClick()
        val extras = { order.findViewById<View>(AppRun.id("additionalServices"))?.let { AppRun.texts(it) }.orEmpty() }
        await { extras().any { it.endsWith("€4.90") } && extras().any { it.endsWith("€2.99") } }
        assertTrue("extras: ${extras()}", extras().any { it.endsWith("€4.90") } && extras().any { it.endsWith("€2.99") } && extras().none { "₽" in it })
    }

    private fun chooseEuro(activity: Activity) {
        click(activity, "PROFILE_UNAUTH_REGISTER_BUTTON")
        await { "SettingsFragment" in shown(activity) }
        assertTrue("shown: ${shown(activity)}", "SettingsFragment" in shown(activity))

        click(activity, "thirdSelector")
        // The view model collects currency taps for half a second before it lists the currencies.
        for (i in 0 until 40) { if (AppRun.texts(activity).any { it.endsWith("EUR") }) break; settle() }
        val euro = textView(activity) { it.endsWith("EUR") } ?: error("no EUR in ${AppRun.texts(activity)}")
        generateSequence(euro as View) { it.parent as? View }.first { it.isClickable }.performClick()
        settle()

        val selector = activity.findViewById<View>(AppRun.id("thirdSelector"))!!
        await { AppRun.texts(selector).any { it.endsWith("EUR") } }
        assertTrue("selector: ${AppRun.texts(selector)}", AppRun.texts(selector).any { it.endsWith("EUR") })
        val localization = AppRun.fromComponent("app.localization2.LocalizationSettingProvider")!!
        val state = localization.javaClass.getMethod("invoke").invoke(localization)!!
        assertEquals("EUR", (state as localization.LocalizationState).currencyCode.getCode())
    }

    @Test
    fun languageChosenInSettingsBecomesTheAppsLocale() {
        val activity = openProfileTab()
        click(activity, "PROFILE_UNAUTH_REGISTER_BUTTON")
        await { "SettingsFragment" in shown(activity) }
        click(activity, "firstSelector")
        val russian = string("language_russian")
        await { textView(activity) { it == russian } != null }
        val row = textView(activity) { it == russian } ?: error("no $russian in ${AppRun.texts(activity)}")
        generateSequence(row as View) { it.parent as? View }.first { it.isClickable }.performClick()
        settle()

        val localization = AppRun.fromComponent("app.localization2.LocalizationSettingProvider")!!
        val state = { localization.javaClass.getMethod("invoke").invoke(localization) as localization.LocalizationState }
        await { state().language == app.locale2.Language.RUSSIAN }
        assertEquals(app.locale2.Language.RUSSIAN, state().language)
        // A screen the app opens from now on is in Russian.
        assertEquals("ru", AppRun.launchMain().get().resources.configuration.locales[0].language)
    }

    /**
     * The home-screen widget, placed as a launcher places it: its update runs the widget's work, whose answer for a
     * guest (no price subscriptions) the widget shows.
     */
    @Test
    @Config(shadows = [WidgetUpdatesByProvider::class])
    fun thePlacedWidgetShowsItsUpdate() {
        // WorkManager keeps one instance for the JVM (the first test's application): this one's, as in its own process.
        WorkManagerImpl.setDelegate(WorkManagerImpl(AppRun.app, Configuration.Builder().build()))
        val widgets = shadowOf(AppWidgetManager.getInstance(AppRun.app))
        val widget = widgets.createWidget(app.widget2.TicketWidgetProvider::class.java, AppRun.app.resources.getIdentifier("widget_initial", "layout", AppRun.app.packageName))
        val title = { widgets.getViewFor(widget).findViewById<TextView>(AppRun.id("statusTitle"))?.text?.toString() }
        await { title() == string("noSubscriptionsTitle") }
        assertEquals(string("noSubscriptionsTitle"), title())
        // On a device the work runs in WorkManager's job service, which the manifest must hold (else this throws).
        AppRun.app.packageManager.getServiceInfo(ComponentName(AppRun.app, androidx.work.impl.background.systemjob.SystemJobService::class.java), 0)
    }

    @Test
    fun firstStartShowsTheOnboardingsFirstStep() {
        val controller = AppRun.launchMain()
        val activity = controller.get()
        await { onboarding(activity) != null }
        val onboarding = AppRun.shownFragments(activity).filterIsInstance<DialogFragment>().firstOrNull { it.javaClass.simpleName == "OnboardingDialogFragment" }
            ?: error("no onboarding: ${shown(activity)}")
        val nodes = nodes(((onboarding.view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        val texts = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
        assertTrue("onboarding: $texts", texts.size >= 3 && nodes.any { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    /** The onboarding's first step shows its back button, so its next button is 152 dp wide beside it, not the bar's width. */
    @Test
    fun onboardingsNextButtonBesideTheBackButtonKeepsItsWidth() {
        val activity = AppRun.launchMain().get()
        await { onboarding(activity) != null }
        val compose = (onboarding(activity)!!.view as ViewGroup).getChildAt(0) as ViewRootForTest
        compose.measureAndLayoutForTest()
        val next = nodes(compose.semanticsOwner.unmergedRootSemanticsNode).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null &&
            nodes(n).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == string("nextButtonText") } }
        assertEquals(Math.round(152 * activity.resources.displayMetrics.density), next.size.width)
    }

    /** The debug panel's URLs screen (as its Urls button opens it): the toolbar's reset empties the app's URL substitution. */
    @Test
    fun debugUrlsScreensResetClearsTheSubstitutedUrls() {
        val screen = org.robolectric.Robolectric.buildActivity(ru.zenvinex.debug_panel.ui.screen.DebugActivity::class.java,
            ru.zenvinex.debug_panel.ui.screen.DebugActivity.createIntent(AppRun.app, "URLS_SCREEN")).setup().get()
        assertTrue(AppRun.texts(screen).any { backend.baseUrl() in it })
        screen.findViewById<View>(AppRun.id("URLS"))!!.performClick()
        assertTrue(AppRun.texts(screen).none { backend.baseUrl() in it })
    }

    /** A shake (the app runs as a non-release build) opens the debug menu over the main screen; its Configs button opens the debug screen's configs. */
    @Test
    fun shakeOpensTheDebugMenuWhoseButtonOpensTheDebugScreen() {
        val sensors = shadowOf(AppRun.app.getSystemService(android.hardware.SensorManager::class.java))
        val accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        AppRun.launchMain()
        // Beagle is one object for the whole test run. Its menu's list applies each new item list on the main thread, taking the next
        // only once that is done: one in flight as an earlier test ended lost that step with the test's looper, and from then on the
        // list kept that test app's buttons (they open screens through that app). Emptied, it lists this app's items afresh.
        val cells = com.pandulapeter.beagle.BeagleCore.implementation.let { beagle ->
            val lists = beagle.javaClass.getDeclaredField("listManager\$delegate").apply { isAccessible = true }.get(beagle) as Lazy<*>
            lists.value!!.javaClass.getDeclaredField("cellAdapter").apply { isAccessible = true }.get(lists.value)!!
        }
        val field = { name: String -> cells.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(cells) }
        val pending = field("pendingUpdates") as java.util.ArrayDeque<*>
        synchronized(pending) { pending.clear() }
        val listed = field("items")
        com.pandulapeter.beagle.Beagle.refresh()
        await { field("items") !== listed && synchronized(pending) { pending.isEmpty() } }
        sensors.sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
            .setSensor(accelerometer).setTimestamp(1).setValues(floatArrayOf(30f, 0f, 9.8f)).build())
        val menu = ShadowDialog.getLatestDialog()!!.window!!.decorView
        val configs = { AppRun.textViews(menu).firstOrNull { it.text.toString() == "Configs" } }
        await { configs() != null }
        (configs() ?: error("menu: ${AppRun.texts(menu)}")).performClick()
        var opened: android.content.Intent? = null
        await { opened = shadowOf(AppRun.app).nextStartedActivity; opened != null }
        assertEquals(ru.zenvinex.debug_panel.ui.screen.DebugActivity::class.java.name, opened!!.component!!.className)
        assertEquals("CONFIGS_SCREEN", opened!!.getStringExtra("ARGS_TYPE_SCREEN"))
    }

    /** The sales landing is offered in Russian, with its toggle on: the main screen's landing block opens it in the in-app browser. */
    @Test
    @Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
    fun landingBlockOpensTheInAppBrowser() {
        AppRun.featureOn(LANDING)
        val activity = AppRun.launchMain().get()
        AppRun.awaitFeature(LANDING)
        val landing = { activity.findViewById<View>(AppRun.id("landingBlock"))!! }
        await { landing().isShown }
        landing().performClick()
        settle()
        val web = { activity.findViewById<android.webkit.WebView>(AppRun.id("WEB_VIEW"))?.let { shadowOf(it).lastLoadedUrl } }
        await { "BrowserFragment" in shown(activity) && web() != null }
        assertTrue("shown: ${shown(activity)}", "BrowserFragment" in shown(activity))
        assertTrue("loaded: ${web()}", web().orEmpty().startsWith("https://sales.example?app_visit_id="))
    }

    /** With the landing's toggle off, the main screen hides its landing block; its friend bonus block (in Russian) names the bonus in roubles. */
    @Test
    @Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
    fun landingBlockIsHiddenWhileItsToggleIsOff() {
        val activity = AppRun.launchMain().get()
        val landing = { activity.findViewById<View>(AppRun.id("landingBlock"))!! }
        await { landing().visibility == View.GONE }
        assertEquals(View.GONE, landing().visibility)
        // The stand-in's bonus terms give 300 roubles for a friend, in kopecks.
        val bonus = activity.getString(AppRun.app.resources.getIdentifier("bonus_for_friendship_amount", "string", AppRun.app.packageName), 300L)
        await { bonus in AppRun.texts(activity) }
        assertTrue("texts: ${AppRun.texts(activity)}", bonus in AppRun.texts(activity))
    }

    @Test
    fun mainScreensSupportBlockOpensCustomerCare() = mainBlockOpens("supportContactsBlock", "CareServiceFragment")

    /** The start's push prompt turned on, the system's permission refused: the app's notification settings open (TURN_ON_NOTIFICATIONS), not customer care. */
    @Test
    fun pushPromptTurnedOnWithoutThePermissionOpensNotificationSettings() {
        val settings = android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "com.android.settings"; name = "Settings" } }
        shadowOf(AppRun.app.packageManager).addResolveInfoForIntent(Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS), settings)
        val activity = AppRun.launchMain().get()
        val on = string("turnOnNotifications")
        await { ShadowDialog.getShownDialogs().any { it.isShowing && on in AppRun.texts(it.window!!.decorView) } }
        val prompt = ShadowDialog.getShownDialogs().last { it.isShowing && on in AppRun.texts(it.window!!.decorView) }
        AppRun.textViews(prompt.window!!.decorView).first { it.text.toString() == on }.performClick()
        await { shadowOf(activity).lastRequestedPermission != null }
        shadowOf(activity).nextStartedActivity
        activity.onRequestPermissionsResult(shadowOf(activity).lastRequestedPermission.requestCode, arrayOf("android.permission.POST_NOTIFICATIONS"), intArrayOf(-1))
        var started: Intent? = null
        await { started = shadowOf(activity).nextStartedActivity; started != null }
        assertEquals("started: $started, shown: ${shown(activity)}", android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, started?.action)
    }

    @Test
    fun bonusScreenOpensHowToEarn() {
        val activity = openBonusScreen()
        await { "BonusFragment" in shown(activity) }
        assertTrue("bonus: ${shown(activity)}", "BonusFragment" in shown(activity))
        // The account's card level (regular, in the stand-in's levels) returns 1% of a price.
        val percent = { (activity.findViewById<android.widget.TextSwitcher>(AppRun.id("tv_persent"))?.currentView as? TextView)?.text?.toString() }
        await { percent() == "1%" }
        assertEquals("1%", percent())
        // The gold card scrolled to (by a card's width, as a swipe does): its share, and the spending that reaches it.
        val cards = activity.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("block_recycler"))!!
        cards.scrollBy(cards.getChildAt(0).width, 0)
        await { percent() == "3%" }
        assertEquals("3%", percent())
        assertTrue("${AppRun.texts(activity)}", AppRun.texts(activity).any { it.startsWith("Bonus screen text spend") && "50" in it })

        click(activity, "tv_how_to_collect_points")
        await { "BonusHowToFragment" in shown(activity) && "Percent title" in AppRun.texts(activity) }
        assertTrue("earn: ${shown(activity)}", "BonusHowToFragment" in shown(activity))
        // The share of a price the account gets back, as a share (0.01 on the stand-in).
        val texts = AppRun.texts(activity)
        assertEquals("earn: $texts", "1%", texts[texts.indexOf("Percent title") - 1])
    }

    @Test
    fun bonusHistoryListsTheAccountsBonusOperations() {
        val activity = openBonusScreen()
        click(activity, "tv_points_usage_history")
        await { "BonusHistoryFragment" in shown(activity) }
        assertTrue("history: ${shown(activity)}", "BonusHistoryFragment" in shown(activity))
        // The stand-in gives a new account its welcome bonus: 500 roubles, sent in kopecks.
        val welcome = "+500 " + string("bonus_currency")
        for (i in 0 until 25) { if (welcome in AppRun.texts(activity)) break; settle() }
        assertTrue("rows: ${AppRun.texts(activity)}", welcome in AppRun.texts(activity))
    }

    @Test
    fun onboardingsStepsEndOnTheMainScreenAndTheNextStartSkipsThem() {
        val activity = AppRun.launchMain().get()
        // Forward through every step: next on the information steps, not now on the permission prompts, then the
        // location settings' button, and not now on the last (sign-in) step.
        val passed = passOnboarding(activity, listOf("nextButtonText", "not_now", "location_reject_button").map { string(it) })
        assertTrue("still onboarding after $passed", onboarding(activity) == null)
        // Three information steps, the notification and location prompts, the location settings, the sign-in step.
        assertEquals(listOf("nextButtonText", "nextButtonText", "nextButtonText", "not_now", "not_now", "location_reject_button", "not_now").map { string(it) }, passed)
        await { "MainScreenFragment" in shown(activity) }
        assertTrue("main: ${shown(activity)}", "MainScreenFragment" in shown(activity))
        val actions = AppRun.fromComponent("onboarding.OnboardingActions") as onboarding.OnboardingActions
        await { actions.observeScreenState().blockingGet().name == "SHOWN" }
        val saved = actions.observeScreenState().blockingGet()
        assertEquals("SHOWN", saved.name)

        val next = AppRun.launchMain().get()
        assertTrue("shown again: ${shown(next)}", onboarding(next) == null)
    }

    @Test
    fun onboardingsSignInStepOpensTheSignInScreen() {
        val activity = AppRun.launchMain().get()
        val login = string("onboarding_authorize_buttons_title")
        val passed = passOnboarding(activity, listOf(login) + listOf("nextButtonText", "not_now", "location_reject_button").map { string(it) })
        assertEquals(login, passed.last())
        await { "SignInFragment" in shown(activity) }
        assertTrue("shown: ${shown(activity)}", "SignInFragment" in shown(activity))
    }

    /** The onboarding's location step asks the system for the location; refused there, it goes on to the location settings (language and currency). */
    @Test
    fun onboardingsLocationRefusedBySystemOpensTheLocationSettings() {
        val activity = AppRun.launchMain().get()
        passOnboarding(activity, listOf("nextButtonText", "not_now").map { string(it) }, until = string("locationTitle"))
        val compose = (onboarding(activity)!!.view as ViewGroup).getChildAt(0) as ViewRootForTest
        nodes(compose.semanticsOwner.unmergedRootSemanticsNode).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == string("onboarding_bottom_default") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val request = shadowOf(activity).lastRequestedPermission!!
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { -1 })
        // No button is pressed: it fails unless the location settings show.
        passOnboarding(activity, emptyList(), until = string("location_reject_button"))
    }

    /** On the onboarding's language step (after the location is refused) the language picked becomes the app's language. */
    @Test
    fun languagePickedInTheOnboardingBecomesTheAppsLanguage() {
        val activity = AppRun.launchMain().get()
        val russian = string("language_russian")
        passOnboarding(activity, listOf("backButtonText", "not_now").map { string(it) }, until = russian)
        val onboarding = onboarding(activity)!!
        val compose = (onboarding.view as ViewGroup).getChildAt(0) as ViewRootForTest
        val pick = nodes(compose.semanticsOwner.unmergedRootSemanticsNode).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == russian } }
        // A pick applied again with each locale state it brings never returns: a watchdog then ends the onboarding's work.
        var endless = false
        val watchdog = Thread { try { Thread.sleep(10_000); endless = true; onboarding.viewModelStore.clear() } catch (_: InterruptedException) {} }.apply { isDaemon = true; start() }
        pick.config[SemanticsActions.OnClick].action!!.invoke()
        watchdog.interrupt()
        assertTrue("the pick was applied endlessly", !endless)
        val localization = AppRun.fromComponent("app.localization2.LocalizationSettingProvider")!!
        assertEquals(app.locale2.Language.RUSSIAN, (localization.javaClass.getMethod("invoke").invoke(localization) as localization.LocalizationState).language)
    }

    /** The help centre (the FAQ) is offered in Russian: the device in Russian, customer care's help-centre block opens it in the browser. */
    @Test
    @Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
    fun customerCaresHelpCentreOpensTheFaq() {
        val activity = openProfileTab()
        click(activity, "PROFILE_UNAUTH_SUPPORT_BUTTON")
        val faq = { activity.findViewById<View>(AppRun.id("bottomBlock")) }
        await { faq()?.isShown == true }
        assertTrue("help centre block: ${shown(activity)}", faq()?.isShown == true)

        faq()!!.performClick()
        var opened: Intent? = null
        await { opened = shadowOf(AppRun.app).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertTrue("opened: ${opened?.data}", opened?.data.toString().startsWith("https://help.tickets.example"))
    }

    /** Referrals run in Russian and roubles: the bonus screen's share button hands the account's invite, with its referral code, to the system's share sheet. */
    @Test
    @Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
    fun bonusScreensShareButtonSharesTheInvite() {
        val activity = openBonusScreen()
        val share = activity.findViewById<View>(AppRun.id("btn_share_with_friend"))!!
        await { share.isShown }
        assertTrue("share button: ${AppRun.texts(activity)}", share.isShown)

        share.performClick()
        var opened: Intent? = null
        await { opened = shadowOf(AppRun.app).nextStartedActivity; opened != null }
        assertEquals(Intent.ACTION_CHOOSER, opened?.action)
        val invite = opened!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT)
        // The invite holds the account's referral code, as the stand-in's bonus answer has it.
        val account = AppRun.fromComponent("account.session.AccountView") as account.session.AccountView
        val code = BackendOrders.post(backend, "v4/account/bonus/get.json", org.json.JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONObject("bonus").getString("referral_code")
        assertTrue("the invite: $invite, the code: $code", invite.orEmpty().contains(code))
    }

    /** The main screen's what's-new banner (its toggle on) shows until closed: this version's news seen, the next start shows it no more. */
    @Test
    fun whatsNewBannerShowsUntilClosed() {
        AppRun.featureOn("android_product_2368_whats_new")
        AppRun.launchMain()
        AppRun.awaitFeature("android_product_2368_whats_new")
        val banner = { a: Activity -> a.findViewById<View>(AppRun.id("mainScreenComposeView"))!! }
        val activity = AppRun.launchMain().get()
        // The banner's view shows from the start; its state comes with the what's-new texts, before it can be closed.
        val main = AppRun.shownFragments(activity).first { it is ui.mainscreen.MainScreenFragment }
        val model = (main.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(main) as Lazy<*>).value as app.referral.whatsnew.MainScreenViewModel
        await { model.getNotificationStateLiveData().value == true }
        assertTrue(banner(activity).isShown)
        val close = string("whats_new_banner_close")
        nodes(((banner(activity) as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
            .last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(close) == true } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        await { !banner(activity).isShown }
        assertFalse(banner(activity).isShown)
        val next = AppRun.launchMain().get()
        settle()
        assertFalse(banner(next).isShown)
    }

    /** The store holds a downloaded update: the main screen offers it, and its restart has the store install it. */
    @Test
    @Config(shadows = [DownloadedUpdate::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
    fun aDownloadedUpdateIsOfferedAndItsRestartInstallsIt() {
        val activity = AppRun.launchMain().get()
        val restart = { AppRun.textViews(activity.window.decorView).firstOrNull { it.text.toString() == string("in_app_update_restart") } }
        await { restart() != null }
        assertTrue(string("in_app_update_downloaded") in AppRun.texts(activity))
        restart()!!.performClick()
        assertTrue(DownloadedUpdate.installed)
    }

    /** Order notifications turned on in settings, then off: the app asks first, and the confirmation turns them off. */
    @Test
    fun orderNotificationsTurnOffOnceConfirmed() {
        val activity = openProfileTab()
        click(activity, "PROFILE_UNAUTH_REGISTER_BUTTON")
        await { "SettingsFragment" in shown(activity) }
        val switch = activity.findViewById<android.widget.CompoundButton>(AppRun.id("firstSwitch"))!!
        val store = AppRun.fromComponent("app.marketing.NotificationPermissionStore") as app.marketing.NotificationPermissionStore
        switch.performClick()
        settle()
        assertTrue(store.isEnabled())
        switch.performClick()
        val confirm = string("notificationUnsubscribeConfirm")
        val dialog = { ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && confirm in AppRun.texts(it.window!!.decorView) } }
        await { dialog() != null }
        AppRun.textViews(dialog()!!.window!!.decorView).first { it.text.toString() == confirm }.performClick()
        await { !store.isEnabled() }
        assertFalse(store.isEnabled() || switch.isChecked)
    }

    /**
     * Its toggle on, the account's features come with its profile, which the profile tab loads: an account whose paid order bought
     * priority support has it among them (the session's features event).
     */
    @Test
    fun theProfileTabLoadsTheAccountsFeatures() {
        AppRun.featureOn(FEATURES)
        val activity = AppRun.launchMain().get()
        AppRun.awaitFeature(FEATURES)
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        BackendOrders.paidOrder(backend, account.token, EMAIL, extra = "support")
        var features: app.support.ZenreTro? = null
        account.subscribe(onVipFinish = { features = it })
        AppRun.selectTab(activity, "profile")
        await { features != null }
        assertTrue("features: ${features?.zenreTro}", features?.zenreTro == true)
    }

    /** Push notifications on (their toggle), order notifications turned on in a signed-in account's settings register the device's push token with the account. */
    @Test
    fun orderNotificationsTurnedOnRegisterThePushToken() {
        AppRun.featureOn(PUSH)
        val activity = AppRun.launchMain().get()
        AppRun.awaitFeature(PUSH)
        BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        AppRun.selectTab(activity, "profile")
        settle()
        click(activity, "PROFILE_UNAUTH_REGISTER_BUTTON")
        await { "SettingsFragment" in shown(activity) }
        activity.findViewById<android.widget.CompoundButton>(AppRun.id("firstSwitch"))!!.performClick()
        await { backend.pushTokens(EMAIL).isNotEmpty() }
        assertEquals(listOf("stand-in-device-token"), backend.pushTokens(EMAIL))
    }

    /** Presses on each onboarding step the first of BUTTONS (texts) it shows, until the onboarding closes (or shows UNTIL): the texts pressed. */
    private fun passOnboarding(activity: Activity, buttons: List<String>, until: String? = null): List<String> {
        val passed = mutableListOf<String>()
        for (step in 0 until 10) {
            var button: SemanticsNode? = null
            var seen: List<String> = emptyList()
            // Each step's screen comes in with the navigation's transition: wait for its buttons.
            for (i in 0 until 10) {
                val onboarding = onboarding(activity) ?: break
                val compose = (onboarding.view as ViewGroup).getChildAt(0) as ViewRootForTest
                // Compose lays out changed content when the window draws, which the host doesn't do: as the test rule does.
                compose.measureAndLayoutForTest()
                val nodes = nodes(compose.semanticsOwner.unmergedRootSemanticsNode)
                seen = nodes.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }
                if (until in seen) return passed
                button = buttons.firstNotNullOfOrNull { text ->
                    nodes.firstOrNull { node -> node.config.getOrNull(SemanticsActions.OnClick) != null && text in nodes(node).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text } }
                        ?.also { passed += text }
                }
                if (button != null) break
                settle()
            }
            if (onboarding(activity) == null) break
            button ?: error("no button on step $step after $passed: $seen")
            button.config[SemanticsActions.OnClick].action!!.invoke()
            settle()
        }
        return passed
    }

    private fun onboarding(activity: Activity) =
        AppRun.shownFragments(activity).filterIsInstance<DialogFragment>().firstOrNull { it.javaClass.simpleName == "OnboardingDialogFragment" }

    private fun textView(activity: Activity, match: (String) -> Boolean): TextView? =
        AppRun.textViews(activity.window.decorView).firstOrNull { match(it.text.toString()) }

    /** A block of the main screen opens its screen. */
    private fun mainBlockOpens(block: String, screen: String) {
        val activity = AppRun.launchMain().get()
        click(activity, block)
        await { screen in shown(activity) }
        assertTrue("shown: ${shown(activity)}", screen in shown(activity))
    }

    /** The views IDS of the shown FRAGMENT show, each with its words. */
    private fun worded(activity: Activity, fragment: String, vararg ids: String) = ids.forEach { id ->
        val v = AppRun.shownFragments(activity).last { it.javaClass.simpleName == fragment }.requireView().findViewById<TextView>(AppRun.id(id))!!
        assertTrue("$id: '${v.text}', ${v.height} px high", v.isShown && v.height > 0 && v.text.isNotBlank())
    }

    private fun openProfileTab(): Activity = AppRun.launchMain().get().also { AppRun.selectTab(it, "profile"); settle() }

    /** A signed-in user's profile tab, its bonus block tapped: the bonus screen. */
    private fun openBonusScreen(): Activity = AppRun.launchMain().get().also {
        BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        AppRun.selectTab(it, "profile")
        settle()
        click(it, "userBonuses")
    }

    private fun shown(activity: Activity) = AppRun.shownFragments(activity).map { it.javaClass.simpleName }

    private fun click(activity: Activity, id: String) {
        activity.window.decorView.findViewById<View>(AppRun.id(id))!!.performClick()
        settle()
    }

    private fun back(activity: Activity) {
        @Suppress("DEPRECATION") activity.onBackPressed()
        settle()
    }

    /** Waits (10 s at most) while the host's clock runs, until the condition holds. */
    private fun await(condition: () -> Boolean) { for (i in 0 until 200) { if (condition()) return; ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50) } }

    /** Requests go to the stand-in off the main thread: lets them finish and their answers show. */
    private fun settle() = repeat(20) { ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(40) }

    companion object {
        private const val EMAIL = "anna@mail.example"
        private const val PASSWORD = "Secret123"
        private const val LANDING = "android_product1941_is_landing_enabled"
        private const val FEATURES = "android_product_1825_is_kupicom_banner_enabled"
        private const val PUSH = "feature_push_notifications_enabled"
    }
}

/**
 * A device's widget service applies an update sent for a provider to each widget of it placed, on the launcher's main
 * thread; Robolectric's widget manager takes updates by widget id only.
 */
@Implements(AppWidgetManager::class)
class WidgetUpdatesByProvider : ShadowAppWidgetManager() {
    @Implementation
    fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
        val ids = getAppWidgetIds(provider)
        Handler(Looper.getMainLooper()).post { updateAppWidget(ids, views) }
    }
}

/** The store's answer when it has downloaded an update; the install it is asked for is recorded. */
@Implements(className = "com.google.android.play.core.appupdate.AppUpdateManager", isInAndroidSdk = false)
class DownloadedUpdate {
    @Implementation
    fun getAppUpdateInfo(): com.google.android.gms.tasks.Task<com.google.android.play.core.appupdate.AppUpdateInfo> =
        com.google.android.gms.tasks.Tasks.forResult(com.google.android.play.core.appupdate.AppUpdateInfo(2, com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE, com.google.android.play.core.install.model.InstallStatus.DOWNLOADED))

    @Implementation
    fun completeUpdate(): com.google.android.gms.tasks.Task<Void?> = com.google.android.gms.tasks.Tasks.forResult<Void?>(null).also { installed = true }

    companion object { var installed = false }
}
