package ru.zenvinex.flows

import account.session.AccountView
import ru.zenvinex.start.AppRun.nodes
import ru.zenvinex.start.AppRun.string
import ru.zenvinex.flows.BackendOrders.await
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLooper
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Refund: a paid order whose flight leaves within a day can no longer be voided, so the order
 * screen's refund button opens the refund screen; a compelled refund with its reason, for all
 * tickets, is calculated and then made on the stand-in.
 */
class RefundOrderTest : AppTest() {
    @Test
    fun theOrderScreensRefundButtonRefundsAnOrderPastItsVoid() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL) { it.isAfter(LocalDateTime.now().plusHours(2)) && it.isBefore(LocalDateTime.now().plusHours(23)) }
        val (order, screen) = OrderScreenTest.refundScreenFrom("third_button", "refund")

        // The reason (a compelled refund asks for one) from the reasons sheet, then the tickets (all), then the calculated sum.
        val view = screen.requireView()
        view.findViewById<View>(AppRun.id("reasonSelector"))!!.performClick()
        val reason = await { OrderScreenTest.withText(order.window.decorView, order.getString(AppRun.app.resources.getIdentifier("reasonFlightCancellation", "string", AppRun.app.packageName))) }
        assertNotNull("the reasons sheet: ${AppRun.texts(order)}", reason)
        assertEquals("a reason's icon (it has none)", View.GONE, reason!!.findViewById<View>(AppRun.id("leadingIcon"))!!.visibility)
        reason!!.performClick()
        val submit = view.findViewById<View>(AppRun.id("actionButton"))!!
        submit.performClick(); AppRun.idle()
        submit.performClick()
        assertNotNull("the calculated sum: ${AppRun.texts(order)}", await { submit.takeIf { it.isShown && it.isEnabled } })
        submit.performClick()

        // The refund is made on the stand-in and the refund's result screen follows.
        assertEquals("refunded", await { BackendOrders.refundStatus(backend, account.token, token).takeIf { it == "refunded" } })
        val result = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "RefundResultFragment" } }
        assertNotNull("the result screen: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", result)

        // Its button closes it with the order's screen; the orders tab's archived list lists the order cancelled and, reopened, the order shows its refunded status.
        result!!.requireView().findViewById<View>(AppRun.id("buttonId"))!!.performClick()
        assertTrue("the order's screen closes", await { order.isFinishing.takeIf { it } } == true)
        var row = emptyList<String>()
        val reopened = OrderScreenTest.openFromOrdersTab("Archived") { row = AppRun.texts(it) }
        assertTrue("the order's row: $row", AppRun.app.resources.getStringArray(app.ids2.LayoutIds.layoutMain)[7] in row)
        assertNotNull("the refunded status: ${AppRun.texts(reopened)}", await { AppRun.texts(reopened).firstOrNull { it == string("orderStatusRefunded") } })
    }

    /**
     * A partial refund: the tickets step's partial option (in its group) shows the field naming the tickets, and after the
     * cancel-seats step the refund request filed on the stand-in carries that text.
     */
    @Test
    fun aPartialRefundFilesTheTicketsItNames() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL) { it.isAfter(LocalDateTime.now().plusHours(2)) && it.isBefore(LocalDateTime.now().plusHours(23)) }
        val (order, screen) = OrderScreenTest.refundScreenFrom("third_button", "refund")
        val view = screen.requireView()
        view.findViewById<View>(AppRun.id("reasonSelector"))!!.performClick()
        await { OrderScreenTest.withText(order.window.decorView, string("reasonFlightCancellation")) }!!.performClick()
        val submit = view.findViewById<View>(AppRun.id("actionButton"))!!
        submit.performClick(); AppRun.idle()
        view.findViewById<View>(AppRun.id("secondOptionId"))!!.performClick(); AppRun.idle()
        val tickets = view.findViewById<ru.zenvinex.core.android.views.TextInputAreaView>(AppRun.id("textId"))!!
        assertTrue("the tickets' field: ${AppRun.texts(order)}", tickets.isShown)
        tickets.editText.setText("Only the outbound")
        submit.performClick()
        assertNotNull("the cancel-seats step: ${AppRun.texts(order)}", await { view.findViewById<View>(AppRun.id("option_1"))?.takeIf { it.isShown } })
        submit.performClick()
        val filed = await { BackendOrders.post(backend, "helpcenter/tickets.json", JSONObject().put("token", token).put("auth_token", account.token)).optJSONArray("tickets")?.optJSONObject(0) }
        assertEquals("refund Only the outbound", "${filed?.optString("category")} ${filed?.optJSONObject("data")?.optString("partial_refund")}")
    }

    /**
     * With compelled auto-refunds on (the app's settings), the refund button opens the compose refund screen: a voluntary
     * refund of all tickets shows the sum the stand-in calculates, and the conditions' next button makes the refund there.
     */
    @Test
    fun theComposeRefundScreenRefundsAllTicketsVoluntarily() {
        val (account, token, order, compose) = openComposeRefund()

        // A compelled refund asks for its reason: its row shows the reason's title until one is chosen.
        assertTrue("compelled: ${texts(compose)}", click(compose, string("compelled")))
        assertNotNull("the reason row: ${texts(compose)}", await { texts(compose).firstOrNull { it == string("compelledReasonTitle") } })
        for (step in listOf("voluntary", "next", "all", "next")) assertTrue("$step: ${texts(compose)}", click(compose, string(step)))
        val total = BackendOrders.post(backend, "account/booking/post_processing/calculate_refund.json", JSONObject().put("token", token).put("auth_token", account.token).put("compelled", false)).getLong("refunded_total")
        val sum = order.getString(AppRun.app.resources.getIdentifier("refundedTotalFormat", "string", AppRun.app.packageName), "${total / 100}")
        assertNotNull("the sum $sum: ${texts(compose)}", await { texts(compose).firstOrNull { it == sum } })
        assertTrue("conditions: ${texts(compose)}", click(compose, string("conditionsNextButton")))
        assertEquals("refunded", await { BackendOrders.refundStatus(backend, account.token, token).takeIf { it == "refunded" } })
        assertNotNull("the result: ${texts(compose)}", await { texts(compose).firstOrNull { it == string("noChangesTitle") } })
    }

    /** An order refunded meanwhile: the stand-in refuses the refund the conditions' next button asks for, and the screen ends on its error result. */
    @Test
    fun aRefundTheBackendRefusesEndsOnTheErrorResult() {
        val (account, token, _, compose) = openComposeRefund()
        for (step in listOf("voluntary", "next", "all", "next")) assertTrue("$step: ${texts(compose)}", click(compose, string(step)))
        assertNotNull("the conditions: ${texts(compose)}", await { texts(compose).firstOrNull { it == string("conditionsTitle") } })
        BackendOrders.post(backend, "account/booking/post_processing/execute_refund.json", JSONObject().put("token", token).put("auth_token", account.token).put("compelled", true))
        assertTrue("conditions: ${texts(compose)}", click(compose, string("conditionsNextButton")))
        assertNotNull("the error: ${texts(compose)}", await { texts(compose).takeIf { it.containsAll(listOf(string("errorTitle"), string("errorDescription"))) } })
    }

    /**
     * A compelled refund (its reason, a cancelled flight, from the reasons sheet) of an order whose flight the airline did not
     * change: the stand-in answers it as voluntary, the screen shows "no changes found" under its own title, and its button makes
     * the refund voluntarily.
     */
    @Test
    fun aCompelledRefundWithoutAnAirlineChangeShowsNoChangesFound() {
        val (account, token, _, compose) = openComposeRefund()
        assertTrue("compelled: ${texts(compose)}", click(compose, string("compelled")))

        // The reasons sheet: a material3 ModalBottomSheet, a window of its own whose drag handle's tooltip asks for a frame on every
        // frame; frames paused while it shows, each wait one frame's time (as in BookingFlowTest's meal sheet).
        ShadowChoreographer.setPaused(true)
        fun frames(c: () -> Boolean) = (0 until 200).any { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS); c() }
        fun tap(root: ViewRootForTest?, text: String) = root?.let { clickable(it, text) }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
        fun root(v: View?): ViewRootForTest? = v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val windows = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
        val reason = string("reasonFlightCancellation")
        val sheet = { (windows.get(WindowManagerGlobal.getInstance()) as List<*>).filterIsInstance<View>().firstNotNullOfOrNull { w -> root(w)?.takeIf { it !== compose && reason in texts(it) } } }
        assertTrue("the reason row: ${texts(compose)}", frames { tap(compose, string("compelledReasonTitle")) })
        assertTrue("the reasons sheet", frames { tap(sheet(), reason) })
        assertTrue("the reason chosen: ${texts(compose)}", frames { reason in texts(compose) && sheet() == null })
        ShadowChoreographer.setPaused(false)
        // The frame the paused choreographer had asked for comes once its time has passed.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)

        for (step in listOf("next", "all", "next")) assertTrue("$step: ${texts(compose)}", click(compose, string(step)))
        assertNotNull("no changes found: ${texts(compose)}", await { texts(compose).takeIf { string("noChangesTitle") in it && string("voluntaryRefundSubtitle") in it } })
        assertTrue("its button: ${texts(compose)}", click(compose, string("voluntaryRefundDescription")))
        assertEquals("refunded", await { BackendOrders.refundStatus(backend, account.token, token).takeIf { it == "refunded" } })
    }

    /**
     * A compelled refund's document: the upload block's tap opens the system picker, and the PDF it returns is uploaded to
     * the stand-in (file_storage/attachments.json), its row marked uploaded.
     */
    @Test
    fun theComposeRefundScreenUploadsAPickedDocument() {
        val compose = pickDocument(readable = true).second
        assertNotNull("uploaded: ${texts(compose)}", await { texts(compose).takeIf { "certificate.pdf" in it && string("uploadedHint") in it } })
    }

    /** A picked document whose content can't be read: its row shows the upload error, and its retry uploads it once it reads. */
    @Test
    fun aFailedDocumentUploadShowsItsRowWhoseRetryUploadsIt() {
        val (order, compose) = pickDocument(readable = false)
        assertNotNull("failed: ${texts(compose)}", await { texts(compose).takeIf { "certificate.pdf" in it && string("errorUpload") in it } })
        shadowOf(order.contentResolver).registerInputStream(PDF, "%PDF-1.4\n".byteInputStream())
        // The row's retry icon: the first clickable node after the file's name (its close icon follows).
        nodes(compose.semanticsOwner.unmergedRootSemanticsNode).dropWhile { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().none { it.text == "certificate.pdf" } }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        assertNotNull("uploaded on retry: ${texts(compose)}", await { texts(compose).takeIf { string("uploadedHint") in it } })
    }

    /** A paid order under a day away, opened from the orders tab with compelled auto-refunds on: its refund button opens the compose refund screen. */
    private fun openComposeRefund(): ComposeRefund {
        AppRun.featureOn("android_product_2428_compelled_auto_refund")
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL) { it.isAfter(LocalDateTime.now().plusHours(2)) && it.isBefore(LocalDateTime.now().plusHours(23)) }
        val order = OrderScreenTest.openFromOrdersTab { AppRun.awaitFeature("android_product_2428_compelled_auto_refund") }
        await { VoidOrderTest.buttons(order.window.decorView, AppRun.id("third_button")).firstOrNull { it.isShown && it.hasOnClickListeners() } }!!.performClick()
        val screen = await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "RefundComposeFragment" }?.view as? ViewGroup }
        assertNotNull("the refund screen: ${AppRun.texts(order)}", screen)
        return ComposeRefund(account, token, order, screen!!.getChildAt(0) as ViewRootForTest)
    }

    private data class ComposeRefund(val account: AccountView, val token: String, val order: Activity, val compose: ViewRootForTest)

    /** The compose refund screen's compelled upload block tapped, and the system picker's PDF returned to it. */
    private fun pickDocument(readable: Boolean): Pair<Activity, ViewRootForTest> {
        val (_, _, order, compose) = openComposeRefund()
        assertTrue("compelled: ${texts(compose)}", click(compose, string("compelled")))

        // The picked document, as a documents provider serves it (its content once readable).
        ShadowContentResolver.registerProviderInternal("docs.test", object : ContentProvider() {
            override fun onCreate() = true
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("certificate.pdf", 9L)) }
            override fun getType(u: Uri) = "application/pdf"
            override fun insert(u: Uri, v: ContentValues?): Uri? = null
            override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
            override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        if (readable) shadowOf(order.contentResolver).registerInputStream(PDF, "%PDF-1.4\n".byteInputStream())
        assertTrue("the upload block: ${texts(compose)}", click(compose, string("uploadAvailable")))
        val picker = await { generateSequence { shadowOf(order).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_OPEN_DOCUMENT } }
        assertNotNull("the system file picker", picker)
        shadowOf(order).receiveResult(picker!!.intent, Activity.RESULT_OK, Intent().setData(PDF))
        return order to compose
    }

    /**
     * A paid railway order leaving within a day (trains on): the order screen's refund button opens the railway refund (a
     * comment and its done button), which files the refund request on the stand-in, the seats kept (cancel_seats false:
     * the railway refund offers no cancelling of seats), and the request's result screen follows.
     */
    @Test
    fun aRailwayOrdersRefundIsRequestedKeepingItsSeats() {
        AppRun.featureOn("android_product1495_is_rzd_enabled")
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.bookedOrder(backend, account.token, EMAIL, from = "Rzd:2000000", to = "Rzd:2001000",
            leaving = { it.isAfter(LocalDateTime.now().plusHours(2)) && it.isBefore(LocalDateTime.now().plusHours(23)) })
        check(backend.markPaid(token))
        val (order, screen) = OrderScreenTest.refundScreenFrom("third_button", "refund") { AppRun.awaitFeature("android_product1495_is_rzd_enabled") }
        val comment = await { screen.requireView().findViewById<ru.zenvinex.core.android.views.TextInputAreaView>(AppRun.id("commentInput"))?.takeIf { it.isShown } }
        assertNotNull("the railway refund: ${AppRun.texts(order)}", comment)
        comment!!.editText.setText("Both ways")
        screen.requireView().findViewById<View>(AppRun.id("actionButton"))!!.performClick()

        assertEquals("requested", await { BackendOrders.refundStatus(backend, account.token, token).takeIf { it == "requested" } })
        val filed = BackendOrders.post(backend, "helpcenter/tickets.json", JSONObject().put("token", token).put("auth_token", account.token))
            .getJSONArray("tickets").getJSONObject(0)
        assertEquals("refund false Both ways", "${filed.getString("category")} ${filed.getJSONObject("data").getBoolean("cancel_seats")} ${filed.getJSONObject("data").getString("partial_refund")}")
        assertNotNull("the result screen", await { AppRun.shownFragments(order).firstOrNull { it.javaClass.simpleName == "RefundResultFragment" } })
    }

    /** The compose screen's texts, laid out first as the compose test rule does (the host draws no frames). */
    private fun texts(compose: ViewRootForTest): List<String> {
        compose.measureAndLayoutForTest()
        return nodes(compose.semanticsOwner.unmergedRootSemanticsNode).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    }

    /** Clicks the clickable node around TEXT once the screen shows it. */
    private fun click(compose: ViewRootForTest, text: String): Boolean = await { clickable(compose, text) }?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true

    /** The clickable node around TEXT, the screen laid out first. */
    private fun clickable(compose: ViewRootForTest, text: String): SemanticsNode? {
        compose.measureAndLayoutForTest()
        return nodes(compose.semanticsOwner.unmergedRootSemanticsNode).firstOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && nodes(n).any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } }
    }

    companion object {
        private const val EMAIL = "refund@example.com"
        private const val PASSWORD = "Secret1234"
        private val PDF = Uri.parse("content://docs.test/certificate.pdf")
    }
}
