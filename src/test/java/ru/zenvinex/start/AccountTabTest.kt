package ru.zenvinex.start

import ru.zenvinex.start.AppRun.string
import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.view.menu.ActionMenuItemView
import app.pdf.addViewPdf
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.zenvinex.flows.BackendOrders

/**
 * The account tab: a signed-in account sees its profile, its saved passengers in the notebook (whose add item opens an empty passenger form,
 * and a passenger filled in there is saved on the account and listed) and
 * its bonus, and signs out there (the notebook holds the passenger saved on the stand-in); settings reached from the tab keep a switched preference, and
 * its customer care row opens the support screen. The notebook's rows name the saved passengers, personal data edited there
 * is saved on the account, the saved cards screen lists the account's card (removed there once confirmed) and, empty, adds one (a refused number is told), and the support tab asks a signed-out user to sign in
 * and opens the support chat's conversation for a signed-in one. Settings list a signed-in account's social links; one linked
 * there through its network's sign-in screen (Facebook's, then VK's) shows as linked, and one unlinked there, once confirmed, leaves the account. Settings' password row
 * changes the password on the stand-in (a wrong current password is refused), says so and closes. An account with the VIP status
 * sees its row, which opens the VIP status screen.
 */
class AccountTabTest : AppTest() {
    @Test
    fun signedInAccountSeesProfileNotebookBonusAndSignsOut() {
        val controller = AppRun.launchMain()
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val passenger = JSONObject().put("type", "adult").put("gender", "male").put("first_name", "Ivan").put("last_name", "Petrov")
            .put("birthday", "1990-01-01").put("documents", JSONArray().put(JSONObject().put("passport_number", "4500123456")))
        BackendOrders.post(backend, "account/passengers/update.json", JSONObject().put("auth_token", account.token).put("passengers", JSONArray().put(passenger)))

        AppRun.selectTab(controller.get(), "profile")
        AppRun.await { EMAIL in AppRun.texts(controller.get()) }
        assertTrue("profile: ${AppRun.texts(controller.get())}", EMAIL in AppRun.texts(controller.get()))

        click(controller.get(), "notebook")
        AppRun.await { "PassengerNotebookFragment" in shown(controller.get()) && account.passengers.isNotEmpty() }
        assertTrue("notebook: ${shown(controller.get())}", "PassengerNotebookFragment" in shown(controller.get()))
        assertEquals(listOf("Petrov"), account.passengers.map { it.lastName })
        back(controller.get())

        click(controller.get(), "userBonuses")
        AppRun.await { "BonusFragment" in shown(controller.get()) && AppRun.texts(controller.get()).any { it.startsWith("Bonus balance") } }
        assertTrue("bonus: ${AppRun.texts(controller.get())}", "BonusFragment" in shown(controller.get()) && AppRun.texts(controller.get()).any { it.startsWith("Bonus balance") })
        back(controller.get())

        click(controller.get(), "logout")
        // The logout dialog by its confirm button (the push-permission dialog, which may come up later, has a primary button too).
        val confirm = AppRun.app.getString(AppRun.app.resources.getIdentifier("logoutConfirm", "string", AppRun.app.packageName))
        ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<android.widget.TextView>(AppRun.id("primaryButton")) }
            .last { it.text.toString() == confirm }.performClick()
        // Sign-out unregisters the push token before it signs out: two requests.
        for (i in 0 until 100) { if (!account.isLoading) break; settle(controller.get()) }
        assertFalse("signed out", account.isLoading)
        AppRun.await { EMAIL !in AppRun.texts(controller.get()) }
        assertTrue("profile after sign-out: ${AppRun.texts(controller.get())}", EMAIL !in AppRun.texts(controller.get()))
    }

    @Test
    fun settingsKeepASwitchedPreferenceAndCustomerCareOpensSupport() {
        val controller = AppRun.launchMain()
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())

        click(controller.get(), "PROFILE_UNAUTH_REGISTER_BUTTON")
        AppRun.await { "SettingsFragment" in shown(controller.get()) }
        assertTrue("SettingsFragment" in shown(controller.get()))
        assertFalse("a blank button nothing uses", controller.get().findViewById<View>(AppRun.id("logoutButton"))!!.isShown)
        // The rows stand one under another, on a screen that hides the one under it.
        val tops = listOf("firstSelector", "secondSelector", "thirdSelector", "firstSwitch", "secondSwitch", "thirdSwitch")
            .map { IntArray(2).also { xy -> controller.get().findViewById<View>(AppRun.id(it))!!.getLocationOnScreen(xy) }[1] }
        assertEquals("rows' tops", tops.sorted().distinct(), tops)
        assertNotNull(AppRun.shownFragments(controller.get()).single { it.javaClass.simpleName == "SettingsFragment" }.requireView().background)
        val before = switch(controller.get()).isChecked
        click(controller.get(), "secondSwitch")
        AppRun.await { switch(controller.get()).isChecked == !before }
        assertEquals(!before, switch(controller.get()).isChecked)
        back(controller.get())
        click(controller.get(), "PROFILE_UNAUTH_REGISTER_BUTTON")
        AppRun.await { controller.get().findViewById<CompoundButton>(AppRun.id("secondSwitch"))?.isChecked == !before }
        assertEquals("kept after reopening", !before, switch(controller.get()).isChecked)
        back(controller.get())

        click(controller.get(), "PROFILE_UNAUTH_SUPPORT_BUTTON")
        AppRun.await { "CareServiceFragment" in shown(controller.get()) }
        assertTrue("shown: ${shown(controller.get())}", "CareServiceFragment" in shown(controller.get()))
    }

    @Test
    fun notebookRowsShowTheSavedPassengersNames() {
        val controller = AppRun.launchMain()
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        BackendOrders.post(backend, "account/passengers/update.json", JSONObject().put("auth_token", account.token)
            .put("passengers", JSONArray().put(JSONObject().put("type", "adult").put("first_name", "Ivan").put("last_name", "Petrov").put("birthday", "1990-01-01"))))
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())

        click(controller.get(), "notebook")
        AppRun.await { AppRun.texts(controller.get()).any { it.startsWith("Petrov Ivan") } }
        assertTrue("notebook: ${AppRun.texts(controller.get())}", AppRun.texts(controller.get()).any { it.startsWith("Petrov Ivan") })
    }

    /** The bonus history's row (the account's welcome bonus) shows the amount in its amount view and the date in its date view. */
    @Test
    fun bonusHistoryRowShowsTheAmountAndTheDateInTheirPlaces() {
        val (controller, _) = signedInProfileRow("userBonuses")
        AppRun.await { controller.get().findViewById<View>(AppRun.id("tv_points_usage_history"))?.isShown == true }
        click(controller.get(), "tv_points_usage_history")
        val row = { id: String -> controller.get().findViewById<android.widget.TextView>(AppRun.id(id))?.text?.toString().orEmpty() }
        AppRun.await { row("history_item_amount").isNotEmpty() && row("history_item_date").isNotEmpty() }
        assertTrue("amount: ${row("history_item_amount")}, date: ${row("history_item_date")}",
            row("history_item_amount").startsWith("+500") && !row("history_item_date").startsWith("+"))
    }

    @Test
    fun notebooksAddItemOpensAnEmptyPassengerForm() {
        val (controller, _) = signedInProfileRow("notebook")
        AppRun.await { "PassengerNotebookFragment" in shown(controller.get()) }
        // The add item as the toolbar shows it, tapped.
        val add = { AppRun.textViews(controller.get().window.decorView).filterIsInstance<ActionMenuItemView>().firstOrNull { it.itemData.itemId == AppRun.id("addPassengerItem") } }
        AppRun.await { add() != null }
        add()!!.performClick()
        settle(controller.get())
        AppRun.await { "FennoNixFragment" in shown(controller.get()) }
        assertTrue("shown: ${shown(controller.get())}", "FennoNixFragment" in shown(controller.get()))
        // Opened to add one: the form holds no passenger.
        val form = AppRun.shownFragments(controller.get()).first { it.javaClass.simpleName == "FennoNixFragment" }
        assertEquals(null, form.requireArguments().get("ARG_PROFILE_PASSENGER"))
    }

    @Test
    fun passengerAddedFromTheNotebookIsSavedAndListed() {
        val (controller, account) = signedInProfileRow("notebook")
        val add = { AppRun.textViews(controller.get().window.decorView).filterIsInstance<ActionMenuItemView>().firstOrNull { it.itemData.itemId == AppRun.id("addPassengerItem") } }
        AppRun.await { add() != null }
        add()!!.performClick()
        settle(controller.get())
        AppRun.await { "FennoNixFragment" in shown(controller.get()) }
        val form = AppRun.shownFragments(controller.get()).first { it.javaClass.simpleName == "FennoNixFragment" }.requireView()
        // The toolbar keeps the form's save item after the looper idled (hidden while adding).
        assertEquals(false, form.findViewById<androidx.appcompat.widget.Toolbar>(AppRun.id("profileToolbar"))!!.menu.findItem(AppRun.id("action_save_profile"))?.isVisible)
        // Filled as a user fills it: names (Cyrillic, as the default Russian passport asks; the inputs get ids at run time:
        // last, first, middle), no middle name, gender, birth date (as the date picker sets it), document number.
        val container = form.findViewById<android.view.ViewGroup>(AppRun.id("passenger_form_container"))!!
        val names = (0 until container.childCount).map { container.getChildAt(it) }.filterIsInstance<ru.zenvinex.core.android.views.TextInputView>()
        names[0].editText.setText("ПЕТРОВ")
        names[1].editText.setText("ИВАН")
        form.findViewById<View>(AppRun.id("toggle_switch"))!!.performClick()
        form.findViewById<View>(AppRun.id("male_button"))!!.performClick()
        form.findViewById<ru.zenvinex.bottomsheetpopup.dateBottomSheet.DateInputView>(AppRun.id("birthDateInput"))!!.date = java.util.GregorianCalendar(1990, 0, 1).time
        form.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("textInput"))!!.editText.setText("4500123456")
        settle(controller.get())
        click(controller.get(), "first_button")
        val saved = { BackendOrders.post(backend, "account/passengers/all.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONArray("passengers") }
        AppRun.await { saved().length() == 1 }
        assertEquals("ПЕТРОВ", saved().getJSONObject(0).getString("last_name"))
        AppRun.await { AppRun.texts(controller.get()).any { it.startsWith("ПЕТРОВ ИВАН") } }
        assertTrue("notebook: ${AppRun.texts(controller.get())}", AppRun.texts(controller.get()).any { it.startsWith("ПЕТРОВ ИВАН") })
    }

    @Test
    fun supportTabAsksASignedOutUserToSignIn() {
        val controller = AppRun.launchMain()
        AppRun.selectTab(controller.get(), "support")
        AppRun.await { "SignInFragment" in shown(controller.get()) }
        assertTrue("shown: ${shown(controller.get())}", "SignInFragment" in shown(controller.get()))
    }

    @Test
    fun supportTabOpensTheChatForASignedInUser() {
        val controller = AppRun.launchMain()
        BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        AppRun.selectTab(controller.get(), "support")
        val chat = { ShadowDialog.getShownDialogs().filter { it.isShowing }.map { AppRun.texts(it.window!!.decorView) } }
        AppRun.await { chat().any { io.intercom.android.sdk.Intercom.CONVERSATION.last() in it } }
        assertTrue("dialogs: ${chat()}", chat().any { io.intercom.android.sdk.Intercom.CONVERSATION.last() in it })
    }

    @Test
    fun personalDataEditIsSavedOnTheAccount() {
        val controller = AppRun.launchMain()
        val account = openPersonalData(controller)
        assertTrue("shown: ${shown(controller.get())}", "PersonalDataFragment" in shown(controller.get()))
        lastName(controller)!!.editText.setText("Petrova")
        click(controller.get(), "save_button")
        val profile = { BackendOrders.post(backend, "profile/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONObject("profile") }
        AppRun.await { profile().getString("last_name") == "Petrova" }
        assertEquals("Petrova", profile().getString("last_name"))
    }

    @Test
    fun personalDataLeftByBackAfterAChangeAsksAndSavesWithoutTheBareCountryCode() {
        val controller = AppRun.launchMain()
        val account = openPersonalData(controller)
        // No phone on the account: the field holds the country's code, the hint its template (the default country, Russia).
        val phone = controller.get().findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("email_input"))!!
        assertEquals("+7", phone.editText.text.toString())
        assertTrue("hint: ${AppRun.texts(controller.get())}", AppRun.texts(controller.get()).any { "+7" in it && "(___) ___-__-__" in it })
        lastName(controller)!!.editText.setText("Petrova")

        back(controller.get())
        val save = AppRun.app.getString(AppRun.app.resources.getIdentifier("loyaltyProfileEditDialogBtnSave", "string", AppRun.app.packageName))
        val button = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<android.widget.TextView>(AppRun.id("primaryButton")) }.lastOrNull { it.text.toString() == save } }
        AppRun.await { button() != null }
        button()!!.performClick()
        val profile = { BackendOrders.post(backend, "profile/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONObject("profile") }
        AppRun.await { profile().getString("last_name") == "Petrova" && "PersonalDataFragment" !in shown(controller.get()) }
        assertEquals("Petrova", profile().getString("last_name"))
        assertEquals("the bare country code is no phone", "", profile().optString("phone_number"))
        assertFalse("closed after saving: ${shown(controller.get())}", "PersonalDataFragment" in shown(controller.get()))
    }

    /** Personal data opened from the profile tab of a signed-in account whose profile is Anna Ivanova's: returns the account once the form shows it. */
    private fun openPersonalData(controller: org.robolectric.android.controller.ActivityController<android.app.Activity>): account.session.AccountView {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        BackendOrders.post(backend, "profile/update.json", JSONObject().put("auth_token", account.token).put("profile", JSONObject()
            .put("first_name", "Anna").put("last_name", "Ivanova").put("city", "Moscow").put("birth_date", "1990-01-01").put("gender", "female")))
        account.loadProfile(true)
        settle(controller.get())
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())
        click(controller.get(), "personalData")
        // The form shows the account's profile once loaded: edited after that, as a user edits it.
        AppRun.await { lastName(controller)?.editText?.text?.toString() == "Ivanova" }
        return account
    }

    private fun lastName(controller: org.robolectric.android.controller.ActivityController<android.app.Activity>) =
        controller.get().findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id("document_input"))

    @Test
    @org.robolectric.annotation.Config(qualifiers = "ru-rRU-w360dp-h640dp-xhdpi")
    fun priceSubscriptionsAddItemTurnsTheListToEditingWhereADeleteUnsubscribes() {
        // Price subscriptions run in Russian and roubles, under a remote toggle (while it is off the app drops every subscription of the device).
        AppRun.featureOn("android_is_price_subscription_enabled")
        val controller = AppRun.launchMain()
        AppRun.awaitFeature("android_is_price_subscription_enabled")
        // A price subscription of this device (the app lists them by its client id), Moscow - Saint Petersburg.
        val device = (AppRun.fromComponent("appinfo.AppInfo") as appinfo.AppInfo).supportedLanguages.blockingGet()
        fun place(code: String) = JSONArray().put(JSONObject().put("kind", "city").put("data", JSONObject().put("kind", "iata").put("data", code)))
        val part = JSONObject().put("id", "1").put("departures", place("MOW")).put("arrivals", place("LED"))
            .put("departure_time_range", JSONObject().put("start", "2027-03-01T00:00:00").put("end", "2027-03-01T23:59:59"))
        BackendOrders.post(backend, "v3/add", JSONObject().put("data", JSONObject().put("search_id", "ps1")
            .put("subscriber", JSONObject().put("type", "android").put("value", device))
            .put("data", JSONObject().put("request", JSONObject().put("search_parts", JSONArray().put(part))))))
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())

        click(controller.get(), "PROFILE_UNAUTH_LOGIN_BUTTON")
        AppRun.await { "BraraRiaListFragment" in shown(controller.get()) }
        assertTrue("shown: ${shown(controller.get())}", "BraraRiaListFragment" in shown(controller.get()))
        // The add item in the list's toolbar once the subscription is listed, chosen.
        val toolbar = { AppRun.shownFragments(controller.get()).lastOrNull { it.javaClass.simpleName == "BraraRiaListFragment" }?.view?.findViewById<androidx.appcompat.widget.Toolbar>(AppRun.id("toolbar")) }
        AppRun.await { toolbar()?.menu?.findItem(AppRun.id("action_add_subscription"))?.isVisible == true }
        assertEquals("toolbar: ${AppRun.texts(controller.get())}", true, toolbar()?.menu?.findItem(AppRun.id("action_add_subscription"))?.isVisible)
        assertFalse("a blank retry button nothing uses", AppRun.shownFragments(controller.get()).last { it.javaClass.simpleName == "BraraRiaListFragment" }.requireView().findViewById<View>(AppRun.id("retryButton"))!!.isShown)
        toolbar()!!.menu.performIdentifierAction(AppRun.id("action_add_subscription"), 0)
        settle(controller.get())
        // Editing: the cancel button shows and the add item hides.
        assertTrue("cancel shown", toolbar()!!.rootView.findViewById<View>(AppRun.id("cancelEditing"))!!.isShown)
        assertEquals(false, toolbar()!!.menu.findItem(AppRun.id("action_add_subscription")).isVisible)

        // The row's delete button, confirmed in the dialog, unsubscribes: the subscription leaves the stand-in.
        val listed = { BackendOrders.post(backend, "v3/get", JSONObject().put("data", JSONObject().put("subscriber", JSONObject().put("subscriber_type", "android").put("subscriber_value", device))))
            .getJSONObject("data").getJSONArray("list").length() }
        assertEquals("on the stand-in before the press", 1, listed())
        val row = toolbar()!!.rootView.findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("recyclerView"))!!.getChildAt(0)!!
        row.findViewById<View>(AppRun.id("deleteButton"))!!.performClick()
        val unsubscribe = AppRun.app.getString(AppRun.app.resources.getIdentifier("priceUnsubscribeConfirm", "string", AppRun.app.packageName))
        val confirm = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<android.widget.TextView>(AppRun.id("primaryButton")) }.lastOrNull { it.text.toString() == unsubscribe } }
        assertTrue(AppRun.await { confirm() != null })
        assertEquals("on the stand-in while the confirmation shows", 1, listed())
        confirm()!!.performClick()
        assertTrue(AppRun.await { listed() == 0 })
        // The row leaves the list, and stays out of it reopened (the app keeps the list it loaded): the screen says there are none.
        val empty = { toolbar()?.rootView?.let { !it.findViewById<View>(AppRun.id("recyclerView"))!!.isShown && it.findViewById<View>(AppRun.id("emptyPage"))!!.isShown } == true }
        assertTrue(AppRun.await { empty() })
        back(controller.get())
        click(controller.get(), "PROFILE_UNAUTH_LOGIN_BUTTON")
        assertTrue(AppRun.await { "BraraRiaListFragment" in shown(controller.get()) && empty() })
    }

    @Test
    fun aPdfsShareItemSharesTheShownFile() {
        val controller = AppRun.launchMain()
        // A ticket saved in the app's files, opened as an order's receipt row opens it (the router's VIEW_PDF with its file).
        val file = java.io.File(AppRun.app.filesDir, "ticket.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
        val router = AppRun.fromComponent("app.navigation3.AppRouter") as app.navigation3.AppRouter
        router.addViewPdf(app.pdf.PdfData(filePath = file.path), false)
        AppRun.await { "PdfNativeReaderFragment" in shown(controller.get()) }
        assertTrue("shown: ${shown(controller.get())}", "PdfNativeReaderFragment" in shown(controller.get()))
        val toolbar = { AppRun.shownFragments(controller.get()).lastOrNull { it.javaClass.simpleName == "PdfNativeReaderFragment" }?.view?.findViewById<androidx.appcompat.widget.Toolbar>(AppRun.id("toolbar")) }
        AppRun.await { toolbar()?.menu?.findItem(AppRun.id("clear_menu")) != null }
        assertTrue("the share item", toolbar()?.menu?.findItem(AppRun.id("clear_menu")) != null)
        toolbar()!!.menu.performIdentifierAction(AppRun.id("clear_menu"), 0)
        // Shared after the screen's half-second debounce: a chooser around a PDF send of the file.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS)
        var started: android.content.Intent? = null
        for (i in 0 until 60) { AppRun.idle(); started = org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivity; if (started != null) break; Thread.sleep(50) }
        assertEquals(android.content.Intent.ACTION_CHOOSER, started?.action)
        @Suppress("DEPRECATION") val send = started!!.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        @Suppress("DEPRECATION") assertEquals(file.name, send.getParcelableExtra<android.net.Uri>(android.content.Intent.EXTRA_STREAM)?.lastPathSegment)
    }

    @Test
    fun savedCardsListTheAccountsCard() {
        val controller = AppRun.launchMain()
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        BackendOrders.post(backend, "account/cards/add.json", JSONObject().put("auth_token", account.token)
            .put("card", JSONObject().put("pan", "4242424242424242").put("cardholder", "ANNA IVANOVA").put("exp_date_month", "12").put("exp_date_year", "2030")))
        var loaded = false
        account.subscribe(onProfileFinish = { loaded = true })
        account.loadProfile(true)
        for (i in 0 until 25) { if (loaded) break; settle(controller.get()) }
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())

        click(controller.get(), "bankCards")
        for (i in 0 until 25) { if (AppRun.texts(controller.get()).any { it.endsWith("4242") }) break; settle(controller.get()) }
        assertTrue("cards: ${AppRun.texts(controller.get())}", AppRun.texts(controller.get()).any { it.endsWith("4242") })

        // The card tapped opens it; its delete button, confirmed in the dialog, removes it from the account.
        controller.get().findViewById<androidx.recyclerview.widget.RecyclerView>(AppRun.id("recyclerView"))!!.getChildAt(0).performClick()
        val delete = { cardForm(controller.get())?.findViewById<View>(AppRun.id("back_button")) }
        assertTrue(AppRun.await { delete()?.isShown == true })
        delete()!!.performClick()
        val remove = AppRun.app.getString(AppRun.app.resources.getIdentifier("removeConfirm", "string", AppRun.app.packageName))
        val confirm = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<android.widget.TextView>(AppRun.id("primaryButton")) }.lastOrNull { it.text.toString() == remove } }
        assertTrue("dialogs: ${ShadowDialog.getShownDialogs().map { AppRun.texts(it.window!!.decorView) }}", AppRun.await { confirm() != null })
        confirm()!!.performClick()
        assertTrue(AppRun.await { account.getPaymentMethods().isNullOrEmpty() })
        assertEquals(0, BackendOrders.post(backend, "profile/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONObject("profile").getJSONArray("cards").length())
    }

    @Test
    fun aCardAddedOnTheEmptyCardsScreenIsSavedOnTheAccount() {
        val (controller, account) = signedInProfileRow("bankCards")
        val add = { controller.get().findViewById<View>(AppRun.id("emptyPageView"))?.findViewById<View>(AppRun.id("actionButton")) }
        assertTrue(AppRun.await { add()?.isShown == true })
        add()!!.performClick()

        assertTrue(AppRun.await { cardForm(controller.get()) != null })
        val card = cardForm(controller.get())!!.findViewById<ru.zenvinex.credit_card.view.CreditCardView>(AppRun.id("bank_card_view"))!!
        // A number whose check digit is wrong: the stand-in refuses it, the form says so (a snackbar) and stays for the right one.
        card.run { cardNumber = "4242424242424241"; expirationDate = "12/30"; holderName = "ANNA IVANOVA" }
        val save = cardForm(controller.get())!!.findViewById<View>(AppRun.id("bank_card_submit_button"))!!
        assertTrue(AppRun.await { save.isEnabled })
        save.performClick()
        assertTrue("${AppRun.texts(controller.get())}", AppRun.await { string("addPaymentCardError") in AppRun.texts(controller.get()) })
        card.cardNumber = "4242424242424242"
        save.performClick()
        assertTrue(AppRun.await { account.getPaymentMethods()?.singleOrNull()?.maskedNumber()?.endsWith("4242") == true })
    }

    @Test
    fun settingsListTheAccountsLinksAndLinkFacebook() {
        val (controller, account) = signedInProfileRow("PROFILE_UNAUTH_REGISTER_BUTTON")
        // The rows as the stand-in lists the networks (VK, Facebook, Google), none linked yet.
        val rows = { controller.get().findViewById<android.view.ViewGroup>(AppRun.id("accountLinksBlock"))?.findViewById<android.view.ViewGroup>(AppRun.id("blockContainerId"))
            ?.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.orEmpty() }
        val linked = { row: View -> row.findViewById<View>(AppRun.id("subtitleId"))!!.isShown }
        AppRun.await { rows().size == 3 }
        assertEquals(listOf(false, false, false), rows().map(linked))

        rows()[1].findViewById<View>(AppRun.id("titleId"))!!.performClick()
        AppRun.await { org.robolectric.Shadows.shadowOf(controller.get()).peekNextStartedActivityForResult() != null }
        val login = org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivityForResult
        org.robolectric.Shadows.shadowOf(controller.get()).receiveResult(login.intent, Activity.RESULT_OK, android.content.Intent()
            .putExtra(com.facebook.login.LoginManager.EXTRA_ACCESS_TOKEN, "fb-token-2").putExtra(com.facebook.login.LoginManager.EXTRA_USER_ID, "fb-user-2"))
        AppRun.await { rows().map(linked) == listOf(false, true, false) }
        assertEquals(listOf(false, true, false), rows().map(linked))
        val links = BackendOrders.post(backend, "account/social_networks/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONArray("social_networks")
        assertEquals("fb", links.getJSONObject(0).getString("social_network_id"))

        // VK's row starts VK's web sign-in screen, which answers with its user's token: VK is linked too.
        rows()[0].findViewById<View>(AppRun.id("titleId"))!!.performClick()
        AppRun.await { org.robolectric.Shadows.shadowOf(controller.get()).peekNextStartedActivityForResult() != null }
        val vk = org.robolectric.Shadows.shadowOf(controller.get()).nextStartedActivityForResult.intent
        assertEquals(ru.zenvinex.accountlinks.data.sdk.vk.ZenvinexVKWebViewAuthActivity::class.java.name, vk.component?.className)
        org.robolectric.Shadows.shadowOf(controller.get()).receiveResult(vk, Activity.RESULT_OK, android.content.Intent().putExtra("extra-token-data", "access_token=vk-token-2&user_id=78"))
        assertTrue(AppRun.await { rows().map(linked) == listOf(true, true, false) })
    }

    @Test
    fun aLinkedNetworkUnlinkedInSettingsLeavesTheAccount() {
        val controller = AppRun.launchMain()
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        BackendOrders.post(backend, "social_network/link.json", JSONObject().put("auth_token", account.token)
            .put("social_network_id", "fb").put("access_token", "fb-token-3"))
        // The account's links loaded, as signing in on the app's sign-in screen loads them.
        account.reload()
        assertTrue(AppRun.await { account.socialProfiles?.size == 1 })
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())
        click(controller.get(), "PROFILE_UNAUTH_REGISTER_BUTTON")
        val rows = { controller.get().findViewById<android.view.ViewGroup>(AppRun.id("accountLinksBlock"))?.findViewById<android.view.ViewGroup>(AppRun.id("blockContainerId"))
            ?.let { c -> (0 until c.childCount).map { c.getChildAt(it) } }.orEmpty() }
        val linked = { row: View -> row.findViewById<View>(AppRun.id("subtitleId"))!!.isShown }
        assertTrue(AppRun.await { rows().map(linked) == listOf(false, true, false) })

        // Facebook's unlink item tapped and the dialog's remove button pressed.
        rows()[1].findViewById<View>(AppRun.id("subtitleId"))!!.performClick()
        val remove = AppRun.app.getString(AppRun.app.resources.getIdentifier("removeConfirm", "string", AppRun.app.packageName))
        val confirm = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<android.widget.TextView>(AppRun.id("primaryButton")) }.lastOrNull { it.text.toString() == remove } }
        assertTrue(AppRun.await { confirm() != null })
        confirm()!!.performClick()
        assertTrue("rows: ${rows().map(linked)}", AppRun.await { rows().map(linked) == listOf(false, false, false) })
        val links = BackendOrders.post(backend, "account/social_networks/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONArray("social_networks")
        assertEquals(0, links.length())
    }

    @Test
    fun aPasswordChangedInSettingsIsTheOneTheAccountSignsInWith() {
        val (controller, _) = signedInProfileRow("PROFILE_UNAUTH_REGISTER_BUTTON")
        click(controller.get(), "fourthSelector")
        assertTrue(AppRun.await { "AccountPasswordUpdateFragment" in shown(controller.get()) })
        val form = AppRun.shownFragments(controller.get()).single { it is account.signup.AccountPasswordUpdateFragment }.requireView()
        val field = { name: String -> form.findViewById<ru.zenvinex.core.android.views.TextInputView>(AppRun.id(name))!!.editText }
        val signIn = { password: String -> BackendOrders.post(backend, "account/sign_in.json", JSONObject().put("email", EMAIL).put("password", password)).has("data") }
        // The current password in the first field, the new one in the second; a wrong current one is refused.
        for (current in listOf("Wrong123", PASSWORD)) {
            field("passwordInput").setText(current)
            field("confirmPasswordInput").setText("Fresh456")
            AppRun.textViews(form.findViewById<View>(AppRun.id("actionButton"))!!).first().performClick()
            if (current != PASSWORD) assertTrue(AppRun.await { string("invalidAuthPassword") in AppRun.texts(controller.get()) })
        }
        // The app takes the change as done (the screen's view model), and the account signs in with the new password only.
        val screen = AppRun.shownFragments(controller.get()).single { it is account.signup.AccountPasswordUpdateFragment }
        val model = screen.javaClass.getDeclaredMethod("getViewModel").apply { isAccessible = true }.invoke(screen) as auth.account.ChangePasswordViewModel
        assertTrue("${model.passwordUpdateState.value}", AppRun.await { model.passwordUpdateState.value is core.result.Resource.SuccessState<*> })
        assertTrue(signIn("Fresh456"))
        assertFalse(signIn(PASSWORD))
        // The screen says so (a snackbar) and closes 5 s later, back on settings.
        assertTrue(AppRun.await { string("password_updated_message") in AppRun.texts(controller.get()) })
        org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS)
        assertTrue("${shown(controller.get())}", AppRun.await { shown(controller.get()).let { "SettingsFragment" in it && "AccountPasswordUpdateFragment" !in it } })
    }

    @Test
    fun anAccountWithTheVipStatusSeesItsRowWhichOpensTheVipScreen() {
        AppRun.featureOn("feature_vip_enabled")
        val controller = AppRun.launchMain()
        AppRun.awaitFeature("feature_vip_enabled")
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        // A paid order that took the VIP status; the account's products reloaded (the session's showError) list it.
        BackendOrders.paidOrder(backend, account.token, EMAIL, vip = true)
        assertTrue(AppRun.await { account.isAuthorized().also { if (!it) account.showError() } })
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())
        assertTrue(AppRun.await { controller.get().findViewById<View>(AppRun.id("vipStatus"))!!.isShown })
        click(controller.get(), "vipStatus")
        assertTrue("shown: ${shown(controller.get())}", AppRun.await { "VipStatusFragment" in shown(controller.get()) })
        // The subscription is active: its unsubscribe button shows; pressed and confirmed, the status ends on the stand-in.
        assertTrue(AppRun.await { controller.get().findViewById<View>(AppRun.id("vipStatusButton"))?.isShown == true })
        click(controller.get(), "vipStatusButton")
        val unsubscribe = AppRun.app.getString(AppRun.app.resources.getIdentifier("vipUnsubscribeConfirm", "string", AppRun.app.packageName))
        val confirm = { ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<android.widget.TextView>(AppRun.id("primaryButton")) }.lastOrNull { it.text.toString() == unsubscribe } }
        assertTrue(AppRun.await { confirm() != null })
        confirm()!!.performClick()
        val products = { BackendOrders.post(backend, "account/products/all.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONArray("products").toString() }
        assertTrue(products(), AppRun.await { "\"vip\"" !in products() })
    }

    /** The app started with a signed-in account, its profile tab shown and that tab's row [row] tapped. */
    private fun signedInProfileRow(row: String): Pair<org.robolectric.android.controller.ActivityController<Activity>, account.session.AccountView> {
        val controller = AppRun.launchMain()
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())
        click(controller.get(), row)
        return controller to account
    }

    private fun cardForm(activity: Activity) = AppRun.shownFragments(activity).singleOrNull { it is bankcard.ui.BankCardFragment }?.view

    private fun switch(activity: Activity) = activity.findViewById<CompoundButton>(AppRun.id("secondSwitch"))!!

    private fun shown(activity: Activity) = AppRun.shownFragments(activity).map { it.javaClass.simpleName }

    private fun click(activity: Activity, id: String) {
        activity.window.decorView.findViewById<View>(AppRun.id(id))!!.performClick()
        settle(activity)
    }

    private fun back(activity: Activity) {
        @Suppress("DEPRECATION") activity.onBackPressed()
        settle(activity)
    }

    /** Requests go to the stand-in off the main thread: lets them finish and their answers show. */
    private fun settle(activity: Activity) {
        repeat(20) { AppRun.idle(); Thread.sleep(40) }
    }

    companion object {
        private const val EMAIL = "anna@mail.example"
        private const val PASSWORD = "Secret123"
    }
}
