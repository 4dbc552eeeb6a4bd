/*
 * Builds the child-ticket form as a vertical LinearLayout. init inflates its layout, and bind
 * sends field input to the view model's callbacks and redraws the info card and errors from each
 * non-null state.
 */
package childticket

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner
import app.ext2.inflateInto
import app.ext2.observeNonNull
import feature.passengerform.ScrollableForm
import profile.ProfileField
import ru.zenvinex.support_form.ui.R
import ru.zenvinex.support_form.ui.databinding.ViewChildTicketFormBinding

/**
 * The child-ticket request form: the child's birthdate, a description and uploaded files. The info
 * card shows while the birthdate is an adult's; a failed field shows the required-field error.
 */
internal class ChildTicketFormView(context: Context) : LinearLayout(context), ScrollableForm<ChildTicketFormViewModel> {

    /**
     * Lazy, so the binding first reads the children when ui is first used, after init has inflated
     * them.
     */
    private val ui by lazy { ViewChildTicketFormBinding.bind(this) }

    override val view: View get() = this

    init {
        orientation = VERTICAL
        inflateInto(R.layout.view_child_ticket_form)
    }

    override fun bind(owner: LifecycleOwner, delegate: ChildTicketFormViewModel) {
        ui.dateInput.onDateChanged = delegate::onBirthdateChanged
        ui.textArea.editText.doAfterTextChanged { delegate.onDescriptionChanged(it?.toString().orEmpty()) }
        // The uploader is bound once, from the state present at bind time; with no state yet it
        // stays unbound, since the observer below never binds it.
        delegate.getState().value?.let { ui.uploader.bind(delegate, it.uploaderId) }
        delegate.getState().observeNonNull(owner) { state ->
            ui.infoCard.isVisible = state.isAdult
            val error = context.getString(R.string.required_field_error)
            // Only an explicit false marks a field as failed; true or a missing entry clears it,
            // the date input with an empty string and the text area with null.
            ui.dateInput.error = if (state.errors[ProfileField.Birthdate] == false) error else ""
            ui.textArea.errorText = if (state.errors[ProfileField.Description] == false) error else null
            ui.uploader.setError(state.errors[ProfileField.Uploader] == false)
        }
    }
}
