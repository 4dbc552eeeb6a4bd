package ru.zenvinex.flows

import account.credentials.AccountCredential
import account.session.AccountView
import backend.Backend
import org.json.JSONArray
import org.json.JSONObject
import ru.zenvinex.start.AppRun
import java.net.HttpURLConnection
import java.net.URL
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Puts a paid order on the backend stand-in over HTTP (search, create, reserve one passenger, book,
 * and the acquirer's payment), for the tests of what comes after a booking; and signs an account in
 * through the app's own AccountView.
 */
object BackendOrders {
    /** Signs EMAIL up on the stand-in (with these saved PASSENGERS) and in through the app's account session; the signed-in session. */
    fun signedIn(backend: Backend, email: String, password: String, passengers: JSONArray? = null): AccountView {
        val credentials = JSONObject().put("email", email).put("password", password)
        post(backend, "v4/account/sign_up.json", credentials)
        // Saved before the app signs in: they come with the profile, which this sign-in does not load (the profile tab loads it).
        passengers?.let { post(backend, "account/passengers/update.json", JSONObject().put("passengers", it)
            .put("auth_token", post(backend, "account/sign_in.json", credentials).getJSONObject("data").getString("auth_token"))) }
        val account = AppRun.fromComponent("account.session.AccountView") as AccountView
        var signedIn = false
        account.subscribe(onProfileUpgradeFinish = { signedIn = true })
        account.login(AccountCredential(email, password))
        val until = System.currentTimeMillis() + 10_000
        while (!signedIn && System.currentTimeMillis() < until) { AppRun.idle(); Thread.sleep(20) }
        check(signedIn) { "not signed in" }
        return account
    }

    /** LEAVING picks the flight by its first leg's departure (local time): the first flight a week ahead unless given; FLEX books the flex fare. */
    fun paidOrder(backend: Backend, authToken: String?, email: String, flex: Boolean = false, extra: String? = null, phone: String = "+79001234567", onlineReg: Boolean = false, vip: Boolean = false, leaving: ((LocalDateTime) -> Boolean)? = null): String {
        val token = bookedOrder(backend, authToken, email, flex, leaving = leaving, extra = extra, phone = phone, onlineReg = onlineReg, vip = vip)
        check(backend.markPaid(token)) { "the order $token was not waiting for payment" }
        return token
    }

    /**
     * An order booked and waiting for payment (paid by SBP once the stand-in is told so: markPaid), as [paidOrder] makes it
     * before the payment; FROM and TO as the search takes them (railway stations as "Rzd:<code>"); EXTRA a product group
     * (virtual_interline_insurance, ...; several comma-separated) whose first offer goes into the booking's extras order, paid with the booking;
     * ONLINE_REG online check-in and VIP the VIP status chosen on booking.
     */
    fun bookedOrder(backend: Backend, authToken: String?, email: String, flex: Boolean = false, from: String = "MOW", to: String = "LED",
                    leaving: ((LocalDateTime) -> Boolean)? = null, extra: String? = null, phone: String = "+79001234567", onlineReg: Boolean = false, vip: Boolean = false): String {
        val variant = (0L..7L).filter { leaving != null || it == 7L }.firstNotNullOf { days ->
            val found = post(backend, "frontend_search", JSONObject("""{"trips":[{"departure":"$from","arrival":"$to","date":"${LocalDate.now().plusDays(days)}"}],"travelers":{"adult":1}}"""))
            val variants = found.getJSONArray("variants")
            (0 until variants.length()).map { variants.getJSONObject(it) }.firstOrNull { v ->
                val leg = found.getJSONObject("flights").getJSONObject(v.getJSONArray("segments").getJSONObject(0).getJSONArray("flights").getString(0))
                // Between cities a flight (the search also finds the day's trains); between stations a train.
                (from.startsWith("Rzd:") || leg.getString("transport_kind") == "airplane") &&
                    (leaving == null || leaving(LocalDateTime.parse(leg.getString("departure_datetime").substring(0, 16))))
            }?.getString("id")
        }
        val created = post(backend, "v4/booking/create_from_iss.json", JSONObject().put("ticket", JSONObject().put("solution_search_id", variant)).put("auth_token", authToken))
        val token = created.optString("token").ifEmpty { created.getJSONObject("data").getString("token") }
        post(backend, "v4/reserving_seats/new.json", JSONObject("""{"token":"$token","passengers":{"adult":[{"first_name":"Ivan","last_name":"Petrov","gender":"m","birthday":"1990-01-01","document_type":"internal_passport","passport_number":"4500123456"}]},"details":{"email":"$email","phone_number":"$phone"}}""").put("auth_token", authToken)
            .apply { if (flex) put("additional_fares", org.json.JSONArray(listOf("flex-0"))) })
        if (extra != null) {
            val extras = post(backend, "cyrovia/order/create.json", JSONObject().put("booking_token", token)).getString("order_token")
            for (group in extra.split(",")) {
                val offer = post(backend, "cyrovia/products.json", JSONObject().put("order_token", extras).put("groups", org.json.JSONArray(listOf(group))))
                    .getJSONArray("products").getJSONObject(0).getString("token")
                post(backend, "cyrovia/order/add_items.json", JSONObject().put("order_token", extras).put("products", org.json.JSONArray().put(JSONObject().put("token", offer))))
            }
        }
        post(backend, "v4/book_and_issue/new.json", JSONObject("""{"token":"$token","payment":{"pay_device":"sbp"}}""").put("auth_token", authToken).put("online_reg_selected", onlineReg).put("vip_status", JSONObject().put("accepted", vip)))
        return token
    }

    /** The order's refund status on the stand-in (voided, refunded, ...), as the account's order details give it. */
    fun refundStatus(backend: Backend, authToken: String?, token: String): String? {
        val order = post(backend, "v4/account/booking/get.json", JSONObject().put("token", token).put("auth_token", authToken))
        return order.toString().let { Regex("\"refund_status\":\"(\\w+)\"").find(it)?.groupValues?.get(1) }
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

    /** The probe's first value that is not null, the app's main looper run between tries (null after five seconds). */
    fun <T> await(probe: () -> T?): T? {
        for (i in 0 until 100) { AppRun.idle(); probe()?.let { return it }; Thread.sleep(50) }
        return null
    }
}
