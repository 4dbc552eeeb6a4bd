/*
 * Bottom sheet content for entering a referral code. It inflates and binds its layout, prefills
 * the given code and focuses the input. On submit it runs the base submit handling first and then
 * passes the current text to the activation callback.
 */
package feature.referralcode

import android.content.Context
import android.text.InputFilter
import android.view.View
import bottomsheet.popup.LayoutContent
import kotlin.properties.Delegates
import ru.zenvinex.app.R
import ru.zenvinex.app.databinding.DialogActivateFriendReferalCodeBinding

internal class ReferralCodeDialog(
    private val refCode: String?,
    private val onActivateClickListener: (String) -> Unit,
) : LayoutContent(R.layout.dialog_activate_friend_referal_code) {

    /**
     * Assigned in createView, so reading it before then throws.
     */
    private var ui: DialogActivateFriendReferalCodeBinding by Delegates.notNull()

    override fun createView(context: Context): View {
        val createdView = super.createView(context)
        ui = DialogActivateFriendReferalCodeBinding.bind(createdView)

        // Runs before the length and character filters are added below.
        refCode?.also { ui.codeInput.text = it }
        ui.codeInput.editText.requestFocus()
        with(ui.codeInput.editText) {
            // Appends to the input's existing filters rather than replacing them.
            filters = this.filters + createFilters()
        }

        return createdView
    }

    override fun onSubmitClick() {
        super.onSubmitClick()
        onActivateClickListener.invoke(ui.codeInput.text)
    }

    /**
     * Caps input at 8 characters and strips anything other than ASCII letters and digits, so
     * pasting "ab-12" inserts "ab12".
     */
    private fun createFilters(): Array<InputFilter> {
        return arrayOf(
            InputFilter.LengthFilter(8),
            InputFilter { sequence, _, _, _, _, _ ->
                sequence.replace(NON_ALPHANUMERIC, replacement = "")
            },
        )
    }

    companion object {

        private val NON_ALPHANUMERIC = "[^a-zA-Z0-9]".toRegex()
    }
}
