package ru.zenvinex.flows

import account.credentials.AccountCredential
import account.session.AccountView
import backend.Backend
import org.json.JSONObject
import ru.zenvinex.start.AppRun
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate

/**
 * Puts a paid order on the backend stand-in over HTTP (search, create, reserve one passenger, book,
 * and the acquirer's payment), for the tests of what comes after a booking; and signs an account in
 * through the app's own AccountView.
 */
object BackendOrders {
    /** Signs EMAIL up on the stand-in and in through the app's account session; the signed-in session. */
    fun signedIn(backend: Backend, email: String, password: String): AccountView {
        post(backend, "v4/account/sign_up.json", JSONObject().put("email", email).put("password", password))
        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        var signedIn = false
        account.subscribe(onProfileUpgradeFinish = { signedIn = true })
        account.login(AccountCredential(email, password))
        val until = System.currentTimeMillis() + 10_000
        while (!signedIn && System.currentTimeMillis() < until) { AppRun.idle(); Thread.sleep(20) }
        check(signedIn) { "not signed in" }
        return account
    }

    fun paidOrder(backend: Backend, authToken: String?, email: String): String {
        val day = LocalDate.now().plusDays(7)
        val found = post(backend, "frontend_search", JSONObject("""{"trips":[{"departure":"MOW","arrival":"LED","date":"$day"}],"travelers":{"adult":1}}"""))
        val variant = found.getJSONArray("variants").getJSONObject(0).getString("id")
        val created = post(backend, "v4/booking/create_from_iss.json", JSONObject().put("ticket", JSONObject().put("solution_search_id", variant)).put("auth_token", authToken))
        val token = created.optString("token").ifEmpty { created.getJSONObject("data").getString("token") }
        post(backend, "v4/reserving_seats/new.json", JSONObject("""{"token":"$token","passengers":{"adult":[{"first_name":"Ivan","last_name":"Petrov","gender":"male","birthday":"1990-01-01","document_type":"passport","passport_number":"4500123456"}]},"details":{"email":"$email","phone_number":"+79001234567"}}""").put("auth_token", authToken))
        post(backend, "v4/book_and_issue/new.json", JSONObject("""{"token":"$token","payment":{"pay_device":"sbp"}}""").put("auth_token", authToken))
        check(backend.markPaid(token)) { "the order $token was not waiting for payment" }
        return token
    }

    fun post(backend: Backend, path: String, body: JSONObject): JSONObject {
        val connection = URL(backend.baseUrl() + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toString().toByteArray()) }
        val text = (if (connection.responseCode < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        return JSONObject(text)
    }
}
