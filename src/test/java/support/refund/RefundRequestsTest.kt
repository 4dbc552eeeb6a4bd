/*
 * Runs the refund and helpcenter repositories against a backend started anew for each test. setUp
 * builds both repositories on a HostConfig pointing at that backend, then signs up and signs in
 * one account over raw HTTP to get the auth token every call needs. Orders are prepared with the
 * same raw posts (search, booking, passenger, then payment and markPaid). Only the refund calls
 * under test go through the app's clients and mappers, and tearDown stops the backend after each
 * test.
 */
package support.refund

import app.account.injection.NetworkModule
import app.refund.mapping.AutoRefundMapper
import app.refund.mapping.AvailableActionsMapper
import app.refund.mapping.CalculateRefundMapper
import app.refund.mapping.TicketCategoryMapper
import app.refund.mapping.VoidResponseMapper
import app.settings2.NonEmptyString
import backend.Backend
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import net.selberex.HostConfig
import network.client.ApiClientFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.zenvinex.refund.data.network.model.VoidRequest

/**
 * The refund calls of an order (what can be done with it, the refund sum, automatic refund, void)
 * through the app's own API clients and mappers, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // ZenvinexRuApp is still left out
class RefundRequestsTest {

    /**
     * All four are set again in setUp for each test and belong to that test's backend.
     */
    private lateinit var backend: Backend
    private lateinit var refunds: RefundRepository
    private lateinit var helpcenter: HelpcenterRepository
    private lateinit var authToken: String

    @Before
    fun setUp() {
        backend = Backend.start(0)
        // Both methods read backend.baseUrl(), so every API client built on this host targets this
        // test's backend.
        val host = object : HostConfig {
            override fun provideBaseUrl() = NonEmptyString(backend.baseUrl())
            override fun provideUrl(urlPath: String) = backend.baseUrl() + urlPath
        }
        val retrofit = ApiClientFactory(OkHttpClient(), Gson())
        // The refund repository gets the configured API and the helpcenter one gets the plain API,
        // both from the same factory and host.
        refunds = RefundRepository(NetworkModule.createConfiguredApi(retrofit, host), host)
        helpcenter = HelpcenterRepository(NetworkModule.createApi(retrofit, host), host)
        post("v4/account/sign_up.json", """{"email":"refund@example.com","password":"secret1"}""")
        // The sign-in answer holds the token under data.auth_token; if that field is missing, this
        // line throws.
        authToken = post("account/sign_in.json", """{"email":"refund@example.com","password":"secret1"}""")
            .getAsJsonObject("data")["auth_token"].asString
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun paidOrderIsRefundedForTheCalculatedSum() {
        val token = paidOrder()

        // The mapper combines the order's available actions with its tickets, and both loads block
        // until the backend answers.
        val actions = AvailableActionsMapper(TicketCategoryMapper()).map(
            helpcenter.loadAvailableActions(authToken, token).blockingGet(),
            helpcenter.loadTickets(authToken, token).blockingGet(),
        )
        assertTrue(actions.isRefundAvailable)
        assertTrue(actions.refundAvailability.isAutoRefundAvailable)

        val calculation = CalculateRefundMapper.map(refunds.loadCalculateRefund(authToken, token, false).blockingGet())
        // refundAmount is nullable, so a paid order with no sum throws at !! instead of failing
        // the comparison.
        assertTrue(calculation.refundAmount!! > 0)
        assertFalse(calculation.isCompelled)
        assertFalse(calculation.hasTicketError)

        val result = AutoRefundMapper.map(refunds.loadAutoRefund(authToken, token).blockingGet())
        // The automatic refund counts as done without a support ticket being opened.
        assertTrue(result.isRefunded)
        assertFalse(result.isTicketCreated)
    }

    @Test
    fun freshlyPaidOrderIsVoided() {
        val token = paidOrder()

        // The void request carries both the account's auth token and the order token.
        val voidResult = VoidResponseMapper.mapVoidResponse(refunds.createVoid(VoidRequest(authToken, token)).blockingGet())

        assertTrue(voidResult.isVoid)
        // A voided order has nothing left to refund.
        assertNull(CalculateRefundMapper.map(refunds.loadCalculateRefund(authToken, token, false).blockingGet()).refundAmount)
    }

    @Test
    fun unpaidOrderHasNoRefundSum() {
        val token = bookedOrder()

        // The raw answer is kept so its status and error code can be checked before mapping.
        val answer = refunds.loadCalculateRefund(authToken, token, false).blockingGet()

        assertFalse(answer.isSuccess)
        assertEquals("notAvailable", answer.error)
        // The mapper turns the failed answer into a calculation with no refund sum.
        assertNull(CalculateRefundMapper.map(answer).refundAmount)
    }

    /** An order booked by the signed-in account: search, booking, passenger. */
    private fun bookedOrder(): String {
        // Twenty days ahead keeps the flight date in the future whenever the test runs.
        val date = LocalDate.now().plusDays(20)
        // The id of the first variant of a MOW to LED search for one adult is what gets booked.
        val variant = post("frontend_search", """{"trips":[{"departure":"MOW","arrival":"LED","date":"$date"}],"travelers":{"adult":1}}""")
            .getAsJsonArray("variants")[0].asJsonObject["id"].asString
        // The token returned here identifies the order in every later call.
        val token = post("v4/booking/create_from_iss.json", """{"auth_token":"$authToken","ticket":{"solution_search_id":"$variant"}}""")["token"].asString
        post("v4/reserving_seats/new.json", """{"token":"$token","passengers":{"adult":[{"first_name":"IVAN","last_name":"PETROV",
            "birthday":"1990-01-01","gender":"male","document_type":"passport","passport_number":"4500123456"}]}}""")
        return token
    }

    /** A booked order paid by card (the acquirer's confirmation is the stand-in's test call). */
    private fun paidOrder(): String {
        val token = bookedOrder()
        // Payment by card is started here, and markPaid must return true for the order to reach
        // the paid state the refund tests need.
        post("v4/book_and_issue/new.json", """{"token":"$token","auth_token":"$authToken","payment":{"pay_device":"card","card":{"pan":"4111111111111111"}}}""")
        assertTrue(backend.markPaid(token))
        return token
    }

    private fun post(path: String, json: String): JsonObject {
        // A new connection is opened per call, and the body is sent as UTF-8, the default of
        // toByteArray.
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        // HttpURLConnection throws on reading inputStream for an HTTP error status, so such an
        // answer fails the test before parsing.
        val answer = JsonParser.parseString(connection.inputStream.bufferedReader().readText()).asJsonObject
        // An answer without a status counts as success. Any other status fails with the whole
        // answer as the message.
        assertEquals(answer.toString(), "success", answer["status"]?.asString ?: "success")
        return answer
    }
}
