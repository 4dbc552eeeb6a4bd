/*
 * Tests that drive the order screen's support request form against the test backend. Each test
 * signs in an account, creates a paid order and opens the form of one type through openForm. It
 * then fills and sends the form and checks either the ticket the backend lists or the step the
 * screen shows next. The waits go through await, each with a block that yields null until its view
 * or ticket is there.
 */
package ru.zenvinex.flows

import ru.zenvinex.flows.BackendOrders.await
import android.widget.EditText
import app.resources2.RequestSupportFragment
import app.resources2.Strings
import formtype.FormType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import ru.zenvinex.support_form.ui.databinding.FragmentRequestSupportBinding
import ru.zenvinex.start.AppRun
import ru.zenvinex.start.AppTest
import text.asText

/**
 * The support form: the order screen's fourth action button opens the support request form; its
 * animal transfer form, filled and sent, becomes the order's pets ticket on the backend stand-in.
 */
class SupportFormTest : AppTest() {
    @Test
    fun theOrderScreensRequestButtonSendsTheFilledFormAsATicket() {
        // The account's token authorizes both the paid order and the ticket lookup below.
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        // The order's token is what the ticket lookup is keyed by.
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL)
        val (_, ui) = openForm(FormType.ANIMAL_TRANSFER)
        // Only shown fields with a key listener count, so read-only fields are skipped. takeIf
        // turns an empty list into null, so the block yields nothing until editable fields are on
        // screen.
        val fields = await { AppRun.textViews(ui.frame).filterIsInstance<EditText>().filter { it.isShown && it.keyListener != null }.takeIf { it.isNotEmpty() } }
        assertNotNull("the animal form's fields: ${AppRun.texts(ui.frame)}", fields)
        // Every editable field gets "30", so the weight checked below is 30 whichever field
        // carries it.
        fields!!.forEach { it.setText("30") }
        ui.button.performClick()

        // The ticket is read back from the backend rather than the screen: the first entry of
        // "tickets", or null while that array is missing or empty.
        val ticket = await {
            BackendOrders.post(backend, "helpcenter/tickets.json", JSONObject().put("token", token).put("auth_token", account.token))
                .optJSONArray("tickets")?.optJSONObject(0)
        }
        assertEquals("the ticket on the stand-in: $ticket", "pets", ticket?.getString("category"))
        // The "30" typed as text must arrive as the number 30 in the first pet's weight.
        assertEquals(30, ticket!!.getJSONObject("data").getJSONArray("pets").getJSONObject(0).getInt("weight"))
    }

    /** The animal form's description goes into the ticket as typed, a leading zero kept: only the sizes drop theirs. */
    @Test
    fun theAnimalFormsDescriptionKeepsItsLeadingZero() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        val token = BackendOrders.paidOrder(backend, account.token, EMAIL)
        val (_, ui) = openForm(FormType.ANIMAL_TRANSFER)
        // The description is a TextInputAreaView whose inner editText is typed into below, and it
        // counts only once it is shown.
        val description = await { ui.frame.findViewById<ru.zenvinex.core.android.views.TextInputAreaView>(AppRun.id("textArea"))?.takeIf { it.isShown } }
        assertNotNull("the animal form's description: ${AppRun.texts(ui.frame)}", description)
        // The other fields are filled first so the form can be sent. The description is set after
        // them, so "30" cannot overwrite it if its inner field is among those EditTexts.
        AppRun.textViews(ui.frame).filterIsInstance<EditText>().filter { it.isShown && it.keyListener != null }.forEach { it.setText("30") }
        description!!.editText.setText("0.5 kg kitten")
        ui.button.performClick()

        val ticket = await {
            BackendOrders.post(backend, "helpcenter/tickets.json", JSONObject().put("token", token).put("auth_token", account.token))
                .optJSONArray("tickets")?.optJSONObject(0)
        }
        assertNotNull("the ticket on the stand-in", ticket)
        // The description lands in the first pet's "value" field.
        assertEquals("0.5 kg kitten", ticket!!.getJSONObject("data").getJSONArray("pets").getJSONObject(0).getString("value"))
    }

    /** The correction form shows its passenger with the file uploader (the uploader's list inflated). */
    @Test
    fun theCorrectionFormShowsItsPassengersUploader() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        // The order's token is not needed here; the form only needs a paid order to exist.
        BackendOrders.paidOrder(backend, account.token, EMAIL)
        val (_, ui) = openForm(FormType.CORRECTION_FORM)
        assertNotNull("the uploader's list: ${AppRun.texts(ui.frame)}", await { ui.frame.findViewById<android.view.View>(AppRun.id("LIST")) })
    }

    /** The special-service form, its service picked and the form sent, goes on to the contact step. */
    @Test
    fun theSentSpecialServiceFormShowsTheContactStep() {
        val account = BackendOrders.signedIn(backend, EMAIL, PASSWORD)
        BackendOrders.paidOrder(backend, account.token, EMAIL)
        val (order, ui) = openForm(FormType.SPECIAL_SERVICE)
        // Clicking the service input opens the list of services to pick from.
        await { ui.frame.findViewById<android.view.View>(AppRun.id("specialServiceInput"))?.takeIf { it.isShown } }!!.performClick()
        // The choice is looked up in the activity's whole window, not just the form's frame.
        await { OrderScreenTest.withText(order.window.decorView, order.getString(Strings.serviceInfantCradle)) }!!.performClick()
        AppRun.textViews(ui.frame).filterIsInstance<EditText>().filter { it.isShown && it.keyListener != null }.forEach { it.setText("30") }
        ui.button.performClick()
        // The expected title is formSentTitle with the special-service form's name filled in.
        val sent = order.getString(Strings.formSentTitle, order.getString(Strings.formSpecialService))
        // getGlobalVisibleRect returns true only if part of the view is visible, so a title that
        // is laid out but off screen does not count.
        val title = await { AppRun.textViews(order.window.decorView).firstOrNull { it.text.toString() == sent && it.getGlobalVisibleRect(android.graphics.Rect()) } }
        assertNotNull("the contact step on screen: ${AppRun.texts(order)}", title)
    }

    /** The order screen's request button opened on a paid order, TYPE chosen in the form's picker. */
    private fun openForm(type: FormType): Pair<android.app.Activity, FragmentRequestSupportBinding> {
        val order = OrderScreenTest.openFromOrdersTab()
        // Several views can carry the fourth_button id; only a shown one with a click listener is
        // taken.
        val request = await { VoidOrderTest.buttons(order.window.decorView, AppRun.id("fourth_button")).firstOrNull { it.isShown && it.hasOnClickListeners() } }
        assertNotNull("the request button: ${AppRun.texts(order)}", request)
        request!!.performClick()
        val form = await { AppRun.shownFragments(order).firstOrNull { it is RequestSupportFragment } }
        assertNotNull("the support form: ${AppRun.shownFragments(order).map { it.javaClass.simpleName }}", form)

        // Binding the fragment's existing view gives typed access to its textInput, button and
        // frame.
        val ui = FragmentRequestSupportBinding.bind(form!!.requireView())
        ui.textInput.performClick()
        // Clicking textInput opens the picker, and the option is found by the label of the type's
        // form.
        val choice = await { OrderScreenTest.withText(order.window.decorView, type.form.asText(order)) }
        assertNotNull("the form picker: ${AppRun.texts(order)}", choice)
        choice!!.performClick()
        return order to ui
    }

    /**
     * The credentials that signedIn uses for each test's account.
     */
    companion object {
        private const val EMAIL = "support-form@example.com"
        private const val PASSWORD = "Secret1234"
    }
}
