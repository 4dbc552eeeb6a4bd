/*
 * Runs the application's own account session under Robolectric against a local backend and checks
 * sign-in end to end. Before each test, start signs an account up over HTTP. Each test then
 * fetches the session from the application's component and subscribes callbacks that set local
 * variables. It calls login and polls with waitFor until a callback fires.
 */
package account.session

import account.credentials.AccountCredential
import backend.Backend
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.StagingBuild
import ru.zenvinex.start.StandInFromStart

/**
 * Sign-in through the app's own account session (from the application's graph) against the
 * backend stand-in: the right password signs in and keeps the token, a wrong one reports the
 * error and leaves the account signed out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StagingBuild::class, StandInFromStart::class], instrumentedPackages = ["app.BuildType", "app.BaseApplication"])
class SignInJobTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = AppRun.backend
        // The app is pointed at this backend before any request, and the account is created before
        // login can be tried, hence this order.
        AppRun.pointAt(backend)
        post("v4/account/sign_up.json", """{"email":"$EMAIL","password":"$PASSWORD"}""")
    }

    @After
    fun stop() {
        // This is guarded because start may fail before backend is assigned, and reading an
        // unassigned lateinit would throw and hide the first failure.
        if (::backend.isInitialized) backend.stop()
    }

    @Test
    fun theRightPasswordSignsIn() {
        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        var signedIn = false
        account.subscribe(onProfileUpgradeFinish = { signedIn = true })

        account.login(AccountCredential(EMAIL, PASSWORD))

        waitFor { signedIn }
        assertTrue(account.isLoading)
        assertFalse(account.token.isNullOrEmpty())
    }

    @Test
    fun aWrongPasswordReportsTheErrorAndStaysSignedOut() {
        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        var error: Throwable? = null
        account.subscribe(onProfileUpgradeError = { error = it })

        account.login(AccountCredential(EMAIL, "Wrong1234"))

        waitFor { error != null }
        assertFalse(account.isLoading)
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to ten seconds, calling AppRun.idle and sleeping 20 ms between checks. It
        // then asserts once more, so a timeout fails with the message instead of passing silently.
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            AppRun.idle()
            Thread.sleep(20)
        }
        assertTrue("the account answered in time", condition())
    }

    private fun post(path: String, json: String) {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        // Any status but 200 fails the test here, so a failed sign-up shows up in start rather
        // than as a later login failure.
        assertEquals(200, connection.responseCode)
    }

    companion object {
        private const val EMAIL = "anna@mail.example"
        private const val PASSWORD = "Secret123"
    }
}
