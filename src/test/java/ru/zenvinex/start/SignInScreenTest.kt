package ru.zenvinex.start

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.ui2.getOrCreateViewModel
import androidx.recyclerview.widget.RecyclerView
import app.observers.SocialSignInViewModel
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import android.widget.EditText
import android.view.ViewGroup
import account.session.AccountView
import ru.zenvinex.core.android.views.loading_button.BaseLoadingButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import accountchange.AccountChange
import org.json.JSONObject
import auth.account.SignUpViewModel
import core.result.Resource
import ru.zenvinex.core.error.AccountException
import io.reactivex.subjects.PublishSubject
import ru.zenvinex.activities.NavHostActivity
import ru.zenvinex.flows.BackendOrders

/**
 * Signed out, the orders tab opens the sign-in screen with its texts; an e-mail and password of an
 * account on the backend stand-in, entered and submitted there, sign the app in, and the orders
 * tab then shows the orders. Its forgotten-password button opens password recovery, which sends the
 * account's address to the stand-in and shows the recovery's success screen. Its sign-up button opens
 * sign-up: a new e-mail and password submitted there create the account, the sign-up success screen
 * follows, and the confirmation link the stand-in mails signs the new account in; from the profile tab, that screen's continue
 * button goes back to sign-in with the e-mail filled in, where the password signs the new account in. The password reset link the stand-in
 * mails opens the new-password screen, which sets the new password and signs the account in. The screen's Google
 * button signs in through Google: a Google user the stand-in does not know is asked for an e-mail, for which it makes
 * and signs in a new account. Its Facebook button signs in the account a Facebook user is linked to, with the token
 * Facebook's login screen answers the app with. A Google user who gives an account's e-mail is asked for that account's
 * password (a wrong one refused, said under it), which links Google to it and signs it in; Google's screen answering with no Google
 * account leaves the sign-in screen ready and the app signed out. Sign-up's terms-of-use link opens the user agreement. The profile
 * tab's sign-in button opens the sign-in screen too, and the account signed in there shows on the tab. A wrong password or
 * unknown e-mail, a sign-up with an account's e-mail and a recovery for an unknown one are refused by the stand-in as the
 * app's error codes say, and each screen shows what it means to; so are a used confirmation link and a used reset link.
 */
class SignInScreenTest : AppTest() {
    @Before
    fun signUp() {
        BackendOrders.post(backend, "v4/account/sign_up.json", JSONObject().put("email", EMAIL).put("password", PASSWORD))
    }

    @Test
    fun signInThroughTheScreenOpensTheOrders() {
        val controller = AppRun.launchMain()
        AppRun.selectTab(controller.get(), "orders")
        AppRun.await { AppRun.shownFragments(controller.get()).any { it.javaClass.simpleName == "SignInFragment" } &&
            AppRun.texts(controller.get()).containsAll(listOf("Sign in to your account", "Email", "Password", "Sign in")) }
        val signIn = AppRun.shownFragments(controller.get()).first { it.javaClass.simpleName == "SignInFragment" }
        val texts = AppRun.texts(controller.get())
        assertTrue("sign-in texts: $texts", texts.containsAll(listOf("Sign in to your account", "Email", "Password", "Sign in")))

        val view = signIn.requireView()
        val opened = controller.get()
        val tab = { activity: Activity -> activity.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(AppRun.id("bottomBar"))!!.selectedItemId }
        val started = tab(opened)
        submitSignIn(view)

        awaitSignedIn(controller, opened, EMAIL)
        // The sign-in (shown over the tab the bar is on) ends on that tab, the sign-in gone.
        AppRun.await { tab(controller.get()) == started && "AuthFragment" !in shown(controller.get()) }
        assertTrue("tab ${tab(controller.get())}, shown: ${shown(controller.get())}", tab(controller.get()) == started && "AuthFragment" !in shown(controller.get()))
        // The account's language applies on sign-in and MainActivity is recreated: the controller holds the new one.
        AppRun.selectTab(controller.get(), "orders")
        AppRun.await { AppRun.shownFragments(controller.get()).map { it.javaClass.simpleName }.let { "OrdersAllFragment" in it && "SignInFragment" !in it } }
        val shown = AppRun.shownFragments(controller.get()).map { it.javaClass.simpleName }
        assertTrue("shown: $shown", "OrdersAllFragment" in shown && "SignInFragment" !in shown)
    }

    /** Signed out, the profile tab's sign-in button opens sign-in; the account signed in there shows on the tab. */
    @Test
    fun profileTabsSignInButtonSignsTheAccountIn() {
        val controller = openSignInFromProfile()
        val opened = controller.get()
        val view = fragment(opened, "SignInFragment").requireView()
        // The flow, added over the main screen, has a background of its own (the search form does not show through).
        assertTrue("flow's background", fragment(opened, "AuthFragment").requireView().background != null)
        submitSignIn(view)

        awaitSignedIn(controller, opened, EMAIL)
        // The account's settings loaded may restart the screen once more (its language): the profile tab is chosen again until it shows.
        AppRun.await { runCatching { AppRun.selectTab(controller.get(), "profile") }; EMAIL in AppRun.texts(controller.get()) }
        assertTrue("profile: ${AppRun.texts(controller.get())}", EMAIL in AppRun.texts(controller.get()))
    }

    @Test
    fun passwordRecoveryFromTheSignInScreenReachesItsSuccessScreen() {
        val controller = openSignIn()
        fragment(controller.get(), "SignInFragment").requireView().findViewById<View>(AppRun.id("secondary_button"))!!.performClick()
        AppRun.await { "AccountRestoreFragment" in shown(controller.get()) }
        val restore = fragment(controller.get(), "AccountRestoreFragment").requireView()
        input(restore.findViewById<View>(AppRun.id("emailLayout"))!!).setText(EMAIL)
        val submit = restore.findViewById<BaseLoadingButton>(AppRun.id("submitButton"))!!.getBtn()
        AppRun.await { submit.isEnabled }
        // Its buttons say what they do, under the e-mail (rows of the screen, not stacked at its top).
        assertEquals(listOf("Confirm", "Sign in"), listOf(submit.text, restore.findViewById<TextView>(AppRun.id("backButton"))!!.text).map { it.toString() })
        val field = restore.findViewById<View>(AppRun.id("emailLayout"))!!
        assertTrue("e-mail over the button", field.height > 0 && field.bottom <= (submit.parent as View).top)
        submit.performClick()

        AppRun.await { "AccountRestoreSuccessFragment" in shown(controller.get()) && "Restore title" in AppRun.texts(controller.get()) }
        assertTrue("shown: ${shown(controller.get())}, texts: ${AppRun.texts(controller.get())}",
            "AccountRestoreSuccessFragment" in shown(controller.get()) && "Restore title" in AppRun.texts(controller.get()))
        assertTrue("outbox: ${backend.outbox(EMAIL)}", backend.outbox(EMAIL).last().startsWith("reset"))
    }

    @Test
    fun signUpFromTheSignInScreenIsConfirmedByTheMailedLink() {
        val controller = openSignIn()
        fragment(controller.get(), "SignInFragment").requireView().findViewById<View>(AppRun.id("action_button"))!!.performClick()
        AppRun.await { "AccountSignupFragment" in shown(controller.get()) }
        val signUp = fragment(controller.get(), "AccountSignupFragment").requireView()
        submitSignIn(signUp, NEW_EMAIL, "action_button")

        AppRun.await { "AccountRestoreSuccessFragment" in shown(controller.get()) && "Sign up title" in AppRun.texts(controller.get()) }
        assertTrue("shown: ${shown(controller.get())}, texts: ${AppRun.texts(controller.get())}",
            "AccountRestoreSuccessFragment" in shown(controller.get()) && "Sign up subtitle $NEW_EMAIL" in AppRun.texts(controller.get()))
        val confirmation = backend.outbox(NEW_EMAIL).last()
        assertTrue("outbox: ${backend.outbox(NEW_EMAIL)}", confirmation.startsWith("confirm"))

        // The mailed confirmation link, opened in the app, signs the new account in and says so.
        AppRun.openLink(controller, "exampleapp://user/confirm/$confirmation")
        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        val confirmed = { ShadowDialog.getShownDialogs().any { it.isShowing && "Email confirmed title" in AppRun.texts(it.window!!.decorView) } }
        // The session keeps the account's login under phoneNumber (the local store's user name).
        AppRun.await { account.isLoading && account.phoneNumber == NEW_EMAIL && confirmed() }
        assertTrue("signed in as ${account.phoneNumber}", account.isLoading && account.phoneNumber == NEW_EMAIL)
        assertTrue("dialogs: ${ShadowDialog.getShownDialogs().map { AppRun.texts(it.window!!.decorView) }}", confirmed())
    }

    /** From the profile tab: sign-up of a new e-mail (its button says so), its success screen's continue button, whose sign-in screen
     * has the e-mail filled in, and the password sign the new account in: the sign-in closes and the tab shows the account. */
    @Test
    fun signUpThenContinueSignInSignsTheNewAccountIn() {
        val controller = openSignInFromProfile()
        val opened = controller.get()
        fragment(opened, "SignInFragment").requireView().findViewById<View>(AppRun.id("action_button"))!!.performClick()
        AppRun.await { "AccountSignupFragment" in shown(opened) }
        val signUp = fragment(opened, "AccountSignupFragment").requireView()
        assertEquals("Sign up", signUp.findViewById<BaseLoadingButton>(AppRun.id("action_button"))!!.getBtn().text.toString())
        submitSignIn(signUp, NEW_EMAIL, "action_button")
        AppRun.await { "AccountRestoreSuccessFragment" in shown(opened) }
        fragment(opened, "AccountRestoreSuccessFragment").requireView().findViewById<View>(AppRun.id("actionButton"))!!.performClick()
        AppRun.await { shown(opened).let { "SignInFragment" in it && "AccountRestoreSuccessFragment" !in it } }
        val signIn = fragment(opened, "SignInFragment").requireView()
        assertEquals(NEW_EMAIL, input(signIn.findViewById<View>(AppRun.id("email_layout"))!!).text.toString())
        submitSignIn(signIn, NEW_EMAIL)

        awaitSignedIn(controller, opened, NEW_EMAIL)
        AppRun.selectTab(controller.get(), "profile")
        AppRun.await { NEW_EMAIL in AppRun.texts(controller.get()) && "AuthFragment" !in shown(controller.get()) }
        assertTrue("profile: ${AppRun.texts(controller.get())}, shown: ${shown(controller.get())}",
            NEW_EMAIL in AppRun.texts(controller.get()) && "AuthFragment" !in shown(controller.get()))
    }

    @Test
    fun theMailedPasswordResetLinkSetsTheNewPasswordAndSignsIn() {
        // The reset mail the stand-in sends when recovery is asked for (as the recovery screen asks): its site link opened in the app.
        BackendOrders.post(backend, "password/reset.json", JSONObject().put("email", EMAIL))
        val controller = AppRun.launchMain()
        AppRun.openLink(controller, "https://tickets.example/user/reset_password/${backend.outbox(EMAIL).last()}")
        val opened = controller.get()
        AppRun.await { "AccountNewPasswordFragment" in shown(controller.get()) }
        val screen = fragment(controller.get(), "AccountNewPasswordFragment").requireView()
        input(screen.findViewById<View>(AppRun.id("passwordLayout"))!!).setText(NEW_PASSWORD)
        val submit = screen.findViewById<BaseLoadingButton>(AppRun.id("actionButton"))!!.getBtn()
        assertEquals("Sign in", submit.text.toString())
        AppRun.await { submit.isEnabled }
        submit.performClick()

        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        // Signed in, the account's language applies and MainActivity is recreated (waited for: nothing of this run is left pending).
        AppRun.await { account.isLoading && controller.get() !== opened }
        assertTrue("signed in", account.isLoading)
        // The account's password is the new one.
        assertEquals("success", BackendOrders.post(backend, "account/sign_in.json", JSONObject().put("email", EMAIL).put("password", NEW_PASSWORD)).getString("status"))
    }

    /** The profile tab seen signed out, the mailed reset link's new password signs in: the tab then shows the account, not the sign-in card. */
    @Test
    fun aPasswordResetsSignInShowsTheAccountOnTheProfileTab() {
        BackendOrders.post(backend, "password/reset.json", JSONObject().put("email", EMAIL))
        val controller = AppRun.launchMain()
        AppRun.selectTab(controller.get(), "profile")
        AppRun.await { controller.get().findViewById<View>(AppRun.id("signInButton"))?.isShown == true }
        val opened = controller.get()
        AppRun.openLink(controller, "https://tickets.example/user/reset_password/${backend.outbox(EMAIL).last()}")
        AppRun.await { "AccountNewPasswordFragment" in shown(controller.get()) }
        val screen = fragment(controller.get(), "AccountNewPasswordFragment").requireView()
        input(screen.findViewById<View>(AppRun.id("passwordLayout"))!!).setText(NEW_PASSWORD)
        val submit = screen.findViewById<BaseLoadingButton>(AppRun.id("actionButton"))!!.getBtn()
        AppRun.await { submit.isEnabled }
        submit.performClick()

        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        AppRun.await { account.isLoading && controller.get() !== opened }
        // The account's settings loaded may restart the screen once more (its language): the profile tab is chosen again until it shows.
        AppRun.await { runCatching { AppRun.selectTab(controller.get(), "profile") }; EMAIL in AppRun.texts(controller.get()) }
        assertTrue("profile: ${AppRun.texts(controller.get())}", EMAIL in AppRun.texts(controller.get()))
    }

    /** A confirmation link already used is refused as a bad link (code 18): the app says so in a dialog and stays signed out. */
    @Test
    fun aUsedConfirmationLinkSaysTheLinkIsInvalid() {
        val token = backend.outbox(EMAIL).last()
        BackendOrders.post(backend, "account/confirm.json", JSONObject().put("confirmation_token", token))
        val controller = AppRun.launchMain()
        AppRun.openLink(controller, "exampleapp://user/confirm/$token")
        val refused = { ShadowDialog.getShownDialogs().any { it.isShowing && "Invalid confirmation token" in AppRun.texts(it.window!!.decorView) } }
        AppRun.await { refused() }
        assertTrue("dialogs: ${ShadowDialog.getShownDialogs().map { AppRun.texts(it.window!!.decorView) }}", refused())
        assertTrue("signed out", !(AppRun.fromComponent("account.session.AccountView") as AccountView).isLoading)
    }

    /** A reset link already used is refused as expired (code 19): the new-password screen says so under the password and stays. */
    @Test
    fun aUsedPasswordResetLinkSaysItExpired() {
        BackendOrders.post(backend, "password/reset.json", JSONObject().put("email", EMAIL))
        val token = backend.outbox(EMAIL).last()
        BackendOrders.post(backend, "password/set.json", JSONObject().put("password_reset_token", token).put("new_password", NEW_PASSWORD))
        val controller = AppRun.launchMain()
        AppRun.openLink(controller, "https://tickets.example/user/reset_password/$token")
        AppRun.await { "AccountNewPasswordFragment" in shown(controller.get()) }
        val password = fragment(controller.get(), "AccountNewPasswordFragment").requireView().findViewById<View>(AppRun.id("passwordLayout"))!!
        input(password).setText(PASSWORD)
        val submit = fragment(controller.get(), "AccountNewPasswordFragment").requireView().findViewById<BaseLoadingButton>(AppRun.id("actionButton"))!!.getBtn()
        AppRun.await { submit.isEnabled }
        submit.performClick()

        AppRun.await { "Password reset token expired" in AppRun.texts(password) }
        assertTrue("texts: ${AppRun.texts(password)}", "Password reset token expired" in AppRun.texts(password) && "AccountNewPasswordFragment" in shown(controller.get()))
    }

    @Test
    fun googleSignInOfANewUserAsksForTheEmailAndSignsTheNewAccountIn() {
        googleUserGivesEmail("google-code-1", SOCIAL_EMAIL) { controller, opened -> awaitSignedIn(controller, opened, SOCIAL_EMAIL) }
    }

    @Test
    fun googleSignInWithAnAccountsEmailAsksItsPasswordAndLinksGoogleToIt() {
        googleUserGivesEmail("google-code-2", EMAIL) { controller, opened ->
            // The e-mail is an account's: the app asks for its password, naming the account.
            AppRun.await { "SocialPasswordFragment" in shown(controller.get()) && AppRun.texts(controller.get()).any { EMAIL in it } }
            val screen = fragment(controller.get(), "SocialPasswordFragment").requireView()
            assertTrue("texts: ${AppRun.texts(controller.get())}", AppRun.texts(screen).any { EMAIL in it })
            val password = screen.findViewById<View>(AppRun.id("password_layout"))!!
            val submit = screen.findViewById<BaseLoadingButton>(AppRun.id("submit_button"))!!.getBtn()
            assertEquals("Sign in", submit.text.toString())
            // A wrong password is refused as the plain sign-in refuses it: said under the password, the app still signed out.
            input(password).setText(NEW_PASSWORD)
            submit.performClick()
            AppRun.await { "Invalid auth info" in AppRun.texts(password) && submit.isEnabled }
            assertTrue("texts: ${AppRun.texts(password)}", "Invalid auth info" in AppRun.texts(password) &&
                !(AppRun.fromComponent("account.session.AccountView") as AccountView).isLoading)
            input(password).setText(PASSWORD)
            submit.performClick()

            val account = awaitSignedIn(controller, opened, EMAIL)
            val links = BackendOrders.post(backend, "account/social_networks/get.json", JSONObject().put("auth_token", account.token)).getJSONObject("data").getJSONArray("social_networks")
            assertEquals(1, links.length())
        }
    }

    /** An e-mail of no valid form given on that step is refused there: the step says so under the e-mail. */
    @Test
    fun googleSignInsEmailStepSaysAnInvalidEmailIsInvalid() {
        googleUserGivesEmail("google-code-3", "not-an-email") { controller, _ ->
            val email = fragment(controller.get(), "SocialNetworkSpecifyEmailFragment").requireView().findViewById<View>(AppRun.id("email_layout"))!!
            AppRun.await { "Invalid email format" in AppRun.texts(email) }
            assertTrue("texts: ${AppRun.texts(email)}", "Invalid email format" in AppRun.texts(email))
        }
    }

    /** The e-mail step's back button (Sign in) leaves the step for the sign-in screen, not for sign-up. */
    @Test
    fun googleSignInsEmailStepBackButtonReturnsToSignIn() {
        GoogleSignIn.setTestAccount(GoogleSignInAccount("google-code-4"))
        try {
            val activity = AppRun.launchMain().get()
            AppRun.selectTab(activity, "orders")
            answerSocial(activity, 2, Activity.RESULT_OK, Intent())
            AppRun.await { "SocialNetworkSpecifyEmailFragment" in shown(activity) }
            val back = fragment(activity, "SocialNetworkSpecifyEmailFragment").requireView().findViewById<TextView>(AppRun.id("back_button"))!!
            assertEquals("Sign in", back.text.toString())
            back.performClick()
            AppRun.await { "SignInFragment" in shown(activity) && "SocialNetworkSpecifyEmailFragment" !in shown(activity) }
            assertTrue("shown: ${shown(activity)}", "SignInFragment" in shown(activity) && "AccountSignupFragment" !in shown(activity))
        } finally {
            GoogleSignIn.setTestAccount(null)
        }
    }

    @Test
    fun signUpsTermsOfUseLinkOpensTheUserAgreement() {
        val controller = openSignIn()
        fragment(controller.get(), "SignInFragment").requireView().findViewById<View>(AppRun.id("action_button"))!!.performClick()
        AppRun.await { "AccountSignupFragment" in shown(controller.get()) }
        // The agreement line under the form: its first link (terms of use), tapped.
        val line = fragment(controller.get(), "AccountSignupFragment").requireView().findViewById<TextView>(AppRun.id("info_text"))!!
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).first().onClick(line)
        AppRun.await { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(NavHostActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup().get()
        val html = { screen.findViewById<WebView>(AppRun.id("webView"))?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }.orEmpty() }
        AppRun.await { "AgreementFragment" in shown(screen) && "User agreement" in html() }
        assertTrue("shown: ${shown(screen)}, html: ${html()}", "AgreementFragment" in shown(screen) && "User agreement" in html())
    }

    /** The user agreement recreated (rotation, language change) shows its screen as before: the restored fragments, none added over them. */
    @Test
    fun theUserAgreementRecreatedShowsItsScreenOnce() {
        val controller = openSignIn()
        fragment(controller.get(), "SignInFragment").requireView().findViewById<View>(AppRun.id("action_button"))!!.performClick()
        AppRun.await { "AccountSignupFragment" in shown(controller.get()) }
        val line = fragment(controller.get(), "AccountSignupFragment").requireView().findViewById<TextView>(AppRun.id("info_text"))!!
        (line.text as Spanned).getSpans(0, line.text.length, ClickableSpan::class.java).first().onClick(line)
        AppRun.await { shadowOf(controller.get()).peekNextStartedActivity() != null }
        val screen = Robolectric.buildActivity(NavHostActivity::class.java, shadowOf(controller.get()).nextStartedActivity).setup()
        AppRun.await { "AgreementFragment" in shown(screen.get()) }
        val before = shown(screen.get())

        screen.recreate()
        AppRun.await { "AgreementFragment" in shown(screen.get()) }
        AppRun.idle()
        assertEquals("the screen's fragments, recreated", before, shown(screen.get()))
    }

    @Test
    fun facebookSignInOfALinkedUserSignsItsAccountIn() {
        // The account is linked to the Facebook user the stand-in knows by FB_TOKEN.
        val auth = BackendOrders.post(backend, "account/sign_in.json", JSONObject().put("email", EMAIL).put("password", PASSWORD)).getJSONObject("data")
        BackendOrders.post(backend, "social_network/link.json", JSONObject().put("auth_token", auth.getString("auth_token"))
            .put("social_network_id", "fb").put("access_token", FB_TOKEN))
        val controller = openSignIn()
        val opened = controller.get()
        // Facebook's login screen answers with the user's token.
        answerSocial(opened, 1, Activity.RESULT_OK, Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, FB_TOKEN).putExtra(LoginManager.EXTRA_USER_ID, "fb-user-1"))

        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        // Signed in, the account's language applies and MainActivity is recreated (waited for: nothing of this run is left pending).
        AppRun.await { account.isLoading && account.phoneNumber == EMAIL && controller.get() !== opened }
        assertTrue("signed in as ${account.phoneNumber}", account.isLoading && account.phoneNumber == EMAIL)
    }

    @Test
    fun vkSignInOfALinkedUserSignsItsAccountIn() {
        // The account is linked to the VK user the stand-in knows by VK_TOKEN; the screen's VK button starts VK's web sign-in screen, which answers with it.
        val auth = BackendOrders.post(backend, "account/sign_in.json", JSONObject().put("email", EMAIL).put("password", PASSWORD)).getJSONObject("data")
        BackendOrders.post(backend, "social_network/link.json", JSONObject().put("auth_token", auth.getString("auth_token")).put("social_network_id", "vk").put("access_token", VK_TOKEN))
        val controller = openSignIn()
        val opened = controller.get()
        val started = answerSocial(opened, 0, Activity.RESULT_OK, Intent().putExtra("extra-token-data", "access_token=$VK_TOKEN&user_id=77"))
        assertEquals("ru.zenvinex.auth.presentation.login.helpers.ZenvinexVKWebViewAuthActivity", started.component?.className)
        awaitSignedIn(controller, opened, EMAIL)
    }

    /** From the profile tab, Google's sign-in screen answering with no Google account on the device fails as a network's sign-in
     * fails: the sign-in screen stays, no longer busy, and the app stays signed out. */
    @Test
    fun googleSignInWithNoGoogleAccountStaysOnTheSignInScreen() {
        val controller = openSignInFromProfile()
        val opened = controller.get()
        answerSocial(opened, 2, Activity.RESULT_OK, Intent())
        val model = signInModel(opened)
        AppRun.await { model.inProgress.value == false && model.currentFlow == null }
        assertTrue("shown: ${shown(opened)}, busy: ${model.inProgress.value}", model.inProgress.value == false && model.currentFlow == null &&
            "SignInFragment" in shown(opened) && !(AppRun.fromComponent("account.session.AccountView") as AccountView).isLoading)
    }

    /** A wrong password, and an e-mail no account has, are refused alike: the screen says so under the password. */
    @Test
    fun signInWithAWrongPasswordOrAnUnknownEmailShowsTheErrorUnderThePassword() {
        val controller = openSignIn()
        val view = fragment(controller.get(), "SignInFragment").requireView()
        val password = view.findViewById<View>(AppRun.id("password_layout"))!!
        val submit = view.findViewById<BaseLoadingButton>(AppRun.id("submit_button"))!!.getBtn()
        for ((email, secret) in listOf(EMAIL to NEW_PASSWORD, NEW_EMAIL to PASSWORD)) {
            input(view.findViewById<View>(AppRun.id("email_layout"))!!).setText(email)
            input(password).setText(secret)
            AppRun.await { submit.isEnabled && "Invalid auth info" !in AppRun.texts(password) }
            submit.performClick()
            AppRun.await { "Invalid auth info" in AppRun.texts(password) }
            assertTrue("$email: ${AppRun.texts(password)}", "Invalid auth info" in AppRun.texts(password) && "SignInFragment" in shown(controller.get()))
        }
    }

    /** Sign-up with an account's e-mail is refused as an existing account: the form stays (it shows no message for it) and nothing is mailed. */
    @Test
    fun signUpWithARegisteredEmailStaysOnTheForm() {
        val controller = openSignIn()
        fragment(controller.get(), "SignInFragment").requireView().findViewById<View>(AppRun.id("action_button"))!!.performClick()
        AppRun.await { "AccountSignupFragment" in shown(controller.get()) }
        val signUp = fragment(controller.get(), "AccountSignupFragment")
        input(signUp.requireView().findViewById<View>(AppRun.id("email_layout"))!!).setText(EMAIL)
        input(signUp.requireView().findViewById<View>(AppRun.id("password_layout"))!!).setText(PASSWORD)
        val submit = signUp.requireView().findViewById<BaseLoadingButton>(AppRun.id("action_button"))!!.getBtn()
        AppRun.await { submit.isEnabled }
        submit.performClick()

        val result = signUp.getOrCreateViewModel(object : ViewModelProvider.Factory {}, SignUpViewModel::class.java).resultEvent
        AppRun.await { result.value is Resource.ErrorState }
        assertTrue("result: ${result.value}", (result.value as? Resource.ErrorState)?.error is AccountException.AlreadyExistException)
        assertTrue("shown: ${shown(controller.get())}", "AccountSignupFragment" in shown(controller.get()) && "AccountRestoreSuccessFragment" !in shown(controller.get()))
        assertEquals(1, backend.outbox(EMAIL).size)
    }

    /** Sign-up's sign-in button come over its agreement line (the keyboard up): the line fades out and the button in; once it is
     * no longer over it, the line fades back in. */
    @Test
    fun signUpsAgreementLineMakesWayForTheSignInButtonAndComesBack() {
        val controller = openSignIn()
        fragment(controller.get(), "SignInFragment").requireView().findViewById<View>(AppRun.id("action_button"))!!.performClick()
        AppRun.await { "AccountSignupFragment" in shown(controller.get()) }
        val signUp = fragment(controller.get(), "AccountSignupFragment")
        val line = signUp.requireView().findViewById<View>(AppRun.id("info_text"))!!
        val button = signUp.requireView().findViewById<View>(AppRun.id("back_button"))!!
        val model = signUp.getOrCreateViewModel(object : ViewModelProvider.Factory {}, SignUpViewModel::class.java)
        model.onEvent(AccountChange.IntersectChange(true))
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals("line, button", listOf(0f, 1f), listOf(line.alpha, button.alpha))
        model.onEvent(AccountChange.IntersectChange(false))
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS)
        assertEquals("line", 1f, line.alpha)
    }

    @Test
    fun passwordRecoveryForAnUnknownEmailSaysNoAccountHasIt() {
        val controller = openSignIn()
        fragment(controller.get(), "SignInFragment").requireView().findViewById<View>(AppRun.id("secondary_button"))!!.performClick()
        AppRun.await { "AccountRestoreFragment" in shown(controller.get()) }
        val restore = fragment(controller.get(), "AccountRestoreFragment").requireView()
        val email = restore.findViewById<View>(AppRun.id("emailLayout"))!!
        input(email).setText(NEW_EMAIL)
        val submit = restore.findViewById<BaseLoadingButton>(AppRun.id("submitButton"))!!.getBtn()
        AppRun.await { submit.isEnabled }
        submit.performClick()

        AppRun.await { "Account not found" in AppRun.texts(email) }
        assertTrue("texts: ${AppRun.texts(email)}", "Account not found" in AppRun.texts(email) && "AccountRestoreFragment" in shown(controller.get()))
    }

    /** The sign-in screen's Google button (as the stand-in lists the networks: VK, Facebook, Google) pressed, Google's screen answered
     * with the test account, and, as the stand-in knows no account for that Google user, EMAIL given when the app asks for it. */
    /**
     * The app started with Google's sign-in screen answering as the test account [code] (the stand-in answers with it), whose
     * user gives [email] on the app's e-mail step; [then] goes on with the app and the activity first opened.
     */
    private fun googleUserGivesEmail(code: String, email: String, then: (org.robolectric.android.controller.ActivityController<Activity>, Activity) -> Unit) {
        GoogleSignIn.setTestAccount(GoogleSignInAccount(code))
        try {
            val controller = AppRun.launchMain()
            val opened = controller.get()
            googleUserGivesEmail(opened, email)
            then(controller, opened)
        } finally {
            GoogleSignIn.setTestAccount(null)
        }
    }

    /** Gives the sign-in (or sign-up) screen's VIEW the e-mail and the password and presses its BUTTON once it is enabled. */
    private fun submitSignIn(view: View, email: String = EMAIL, button: String = "submit_button") {
        input(view.findViewById<View>(AppRun.id("email_layout"))!!).setText(email)
        input(view.findViewById<View>(AppRun.id("password_layout"))!!).setText(PASSWORD)
        val submit = view.findViewById<BaseLoadingButton>(AppRun.id(button))!!.getBtn()
        AppRun.await { submit.isEnabled }
        assertTrue("submit enabled", submit.isEnabled)
        submit.performClick()
    }

    /** Signed in as [email]: the account's language applies and MainActivity is recreated (waited for: nothing of this run is left pending). */
    private fun awaitSignedIn(controller: org.robolectric.android.controller.ActivityController<Activity>, opened: Activity, email: String): AccountView {
        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        AppRun.await { account.isLoading && account.phoneNumber == email && controller.get() !== opened }
        assertTrue("signed in as ${account.phoneNumber}", account.isLoading && account.phoneNumber == email)
        return account
    }

    private fun googleUserGivesEmail(activity: Activity, email: String) {
        AppRun.selectTab(activity, "orders")
        answerSocial(activity, 2, Activity.RESULT_OK, Intent())

        AppRun.await { "SocialNetworkSpecifyEmailFragment" in shown(activity) }
        val screen = fragment(activity, "SocialNetworkSpecifyEmailFragment").requireView()
        input(screen.findViewById<View>(AppRun.id("email_layout"))!!).setText(email)
        val submit = screen.findViewById<BaseLoadingButton>(AppRun.id("confirm_button"))!!.getBtn()
        assertEquals("Continue button", submit.text.toString())
        AppRun.await { submit.isEnabled }
        submit.performClick()
    }

    /**
     * Presses the sign-in screen's network button at [position] (as the stand-in lists them: VK, Facebook, Google) and, once the app
     * listens for it (off the main thread), answers the network's screen, started for its result, with [code] and [data]; gives its intent.
     */
    private fun answerSocial(activity: Activity, position: Int, code: Int, data: Intent): Intent {
        val button = { fragment(activity, "SignInFragment").view?.findViewById<RecyclerView>(AppRun.id("social_list"))
            ?.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { it.isShown } }
        AppRun.await { "SignInFragment" in shown(activity) && button() != null }
        button()!!.performClick()
        val flow = signInModel(activity).currentFlow!!
        val result = flow.javaClass.getDeclaredField("resultSubject").apply { isAccessible = true }.get(flow) as PublishSubject<*>
        AppRun.await { shadowOf(activity).peekNextStartedActivityForResult() != null && result.hasObservers() }
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(started, code, data)
        return started
    }

    /** The sign-in flow's view model, kept by the flow (the sign-in screen's parent). */
    private fun signInModel(activity: Activity) = fragment(activity, "SignInFragment").requireParentFragment()
        .getOrCreateViewModel(object : ViewModelProvider.Factory {}, SocialSignInViewModel::class.java)

    /** The main screen launched, the profile tab's sign-in button pressed: the sign-in screen shows. */
    private fun openSignInFromProfile() = AppRun.launchMain().also { controller ->
        val opened = controller.get()
        AppRun.selectTab(opened, "profile")
        val button = { opened.findViewById<View>(AppRun.id("signInButton")) }
        AppRun.await { button()?.isShown == true }
        button()!!.performClick()
        AppRun.await { "SignInFragment" in shown(opened) }
    }

    /** The main screen launched, its orders tab showing the sign-in screen (the orders need an account). */
    private fun openSignIn() = AppRun.launchMain().also { controller ->
        AppRun.selectTab(controller.get(), "orders")
        AppRun.await { "SignInFragment" in shown(controller.get()) }
    }

    private fun shown(activity: android.app.Activity) = AppRun.shownFragments(activity).map { it.javaClass.simpleName }

    private fun fragment(activity: android.app.Activity, name: String) = AppRun.shownFragments(activity).first { it.javaClass.simpleName == name }

    /** The text field of an e-mail or password input. */
    private fun input(view: View): EditText =
        if (view is EditText) view else (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { input(view.getChildAt(it)) }.getOrNull() }

    companion object {
        private const val EMAIL = "anna@mail.example"
        private const val PASSWORD = "Secret123"
        private const val NEW_EMAIL = "boris@mail.example"
        private const val NEW_PASSWORD = "Secret456"
        private const val SOCIAL_EMAIL = "vera@mail.example"
        private const val FB_TOKEN = "fb-token-1"
        private const val VK_TOKEN = "vk-token-1"
    }
}
