package ru.zenvinex.start

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import ru.zenvinex.flows.BackendOrders

/**
 * The account tab: a signed-in account sees its profile, its saved passengers in the notebook and
 * its bonus, and signs out there (the notebook holds the passenger saved on the stand-in); settings reached from the tab keep a switched preference, and
 * its customer care row opens the support screen.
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
        settle(controller.get())
        assertTrue("profile: ${AppRun.texts(controller.get())}", EMAIL in AppRun.texts(controller.get()))

        click(controller.get(), "notebook")
        assertTrue("notebook: ${shown(controller.get())}", "PassengerNotebookFragment" in shown(controller.get()))
        assertEquals(listOf("Petrov"), account.passengers.map { it.lastName })
        back(controller.get())

        click(controller.get(), "userBonuses")
        assertTrue("bonus: ${AppRun.texts(controller.get())}", "BonusFragment" in shown(controller.get()) && AppRun.texts(controller.get()).any { it.startsWith("Bonus balance") })
        back(controller.get())

        click(controller.get(), "logout")
        ShadowDialog.getLatestDialog()!!.findViewById<View>(AppRun.id("primaryButton"))!!.performClick()
        settle(controller.get())
        assertFalse("signed out", account.isLoading)
        assertTrue("profile after sign-out: ${AppRun.texts(controller.get())}", EMAIL !in AppRun.texts(controller.get()))
    }

    @Test
    fun settingsKeepASwitchedPreferenceAndCustomerCareOpensSupport() {
        val controller = AppRun.launchMain()
        AppRun.selectTab(controller.get(), "profile")
        settle(controller.get())

        click(controller.get(), "PROFILE_UNAUTH_REGISTER_BUTTON")
        assertTrue("SettingsFragment" in shown(controller.get()))
        val before = switch(controller.get()).isChecked
        click(controller.get(), "secondSwitch")
        assertEquals(!before, switch(controller.get()).isChecked)
        back(controller.get())
        click(controller.get(), "PROFILE_UNAUTH_REGISTER_BUTTON")
        assertEquals("kept after reopening", !before, switch(controller.get()).isChecked)
        back(controller.get())

        click(controller.get(), "PROFILE_UNAUTH_SUPPORT_BUTTON")
        assertTrue("shown: ${shown(controller.get())}", "CareServiceFragment" in shown(controller.get()))
    }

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
