/*
 * Shows one passenger correction in a list row and turns the user's clicks and typing into actions
 * for the list. Each shown value is a delegated property whose delegate writes the new value into
 * its view, so binding only assigns properties. onBind handles each payload in turn. A
 * CorrectionChange payload updates one value, and any other payload does a full bind that also
 * sets the listener, the item key and the uploader. All view callbacks read the shared listener
 * and itemKey, so before the first full bind they dispatch nothing.
 */
package jaldano

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.correction.AddPassengerAction
import app.correction.ClearPassengerAction
import app.correction.CorrectionAction
import app.correction.CorrectionChange
import app.correction.CorrectionPassengerUiModel
import app.correction.DescriptionChange
import app.correction.ErrorField
import app.correction.ErrorsChange
import app.correction.FieldChange
import app.correction.PassengerChange
import app.correction.PassengerNumChange
import app.correction.RemovePassengerAction
import app.correction.UpdateDescriptionAction
import app.correction.UpdateFieldAction
import app.dialogs.correctionFieldName
import app.resources2.R
import app.viewbinding.LazyViewBinding
import booking.form.CorrectionField
import booking.form.FormPassenger
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import list.ext.makeReadOnly
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.support_form.ui.databinding.ItemCorrectionPassengerBinding

class JaldaNoViewHolder(root: View, private val delegate: CorrectionPassengersViewModel) :
    AsyncItemViewHolder<CorrectionPassengerUiModel, CorrectionAction>(root) {

    /**
     * Set only by bindItem and cleared for a moment by runSilently. A null value makes every
     * callback a no-op.
     */
    private var listener: ((CorrectionAction) -> Unit)? = null


    /**
     * A default key until bindItem copies item.id, so actions sent before a full bind carry this
     * placeholder.
     */
    private var itemKey = DiffItem.ItemIndex()

    private val ui by LazyViewBinding(BindingFactory)

    init {
        ui.selectCorrectionPicker.makeReadOnly()
        ui.selectPassengerPicker.makeReadOnly()

        setUpListeners()
    }

    /**
     * Assigning these properties is what refreshes their views. The delegates below decide whether
     * the write happens.
     */
    private var passengerNum: Int? by PassengerCountProperty()
    private var correctionDescription: String by
    TextInputProperty("", lazy { ui.textArea })
    private var correctionField: CorrectionField? by CorrectionFieldProperty(null)
    private var passenger: FormPassenger? by PassengerProperty(null)

    /**
     * Nothing here restores the drawables once the picker is enabled again.
     */
    private fun applyEnabled(isEnable: Boolean) {
        ui.selectPassengerPicker.isEnabled = isEnable
        if (!ui.selectPassengerPicker.isEnabled) {
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(ui.selectPassengerPicker.editText, null, null, null, null)
        }
    }

    private fun applyItemData(item: CorrectionPassengerUiModel) {
        correctionDescription = item.description.orEmpty()
        correctionField = item.correctionField
        passenger = item.passenger
        passengerNum = item.passengerTitleNum
        showErrors(item.errors)
    }

    /**
     * Called once from init. The callbacks look up listener and itemKey when they fire, so they
     * always use the current binding.
     */
    private fun setUpListeners() {
        ui.actionButton.setOnClickListener {
            listener?.invoke(RemovePassengerAction(itemKey))
        }
        ui.selectPassengerPicker.setOnClickListener {
            listener?.invoke(ClearPassengerAction(itemKey))
        }
        ui.selectCorrectionPicker.setOnClickListener {
            listener?.invoke(AddPassengerAction(itemKey))
        }
        ui.textArea.editText.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable sends no action.
                    val text = s?.toString() ?: return
                    listener?.invoke(UpdateDescriptionAction(itemKey, text))
                }

            })
            // Losing focus sends a Description field update for the item, separate from the update
            // sent on every text edit.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    listener?.invoke(UpdateFieldAction(itemKey, ErrorField.Description))
                }
            }
        }
    }

    private fun bindItem(item: CorrectionPassengerUiModel) {
        listener = item.actionDispatcher
        itemKey = item.id
        ui.uploader.bind(delegate, item.uploaderId)
        applyItemData(item)
    }

    /**
     * Delegates to updateWithPayloads, so binding with no payloads runs the loop zero times and
     * only applyEnabled takes effect.
     */
    override fun onBind(item: CorrectionPassengerUiModel, payloads: List<Payload>) {
        updateWithPayloads(item, payloads)
    }

    /**
     * Clears the listener while the action runs, so programmatic text changes do not come back as
     * UpdateDescriptionAction.
     */
    private fun runSilently(action: () -> Unit) {
        val holderListener = listener
        listener = null
        action.invoke()
        listener = holderListener
    }

    /**
     * Payloads are applied in list order. For example, a PassengerChange and then an unrelated
     * payload sets the passenger and then rebinds everything from item.
     */
    fun updateWithPayloads(item: CorrectionPassengerUiModel, payloads: List<Payload>) {
        for (payload in payloads) {
            when (payload) {
                is CorrectionChange -> when (payload) {
                    is DescriptionChange -> correctionDescription = payload.description
                    is FieldChange -> correctionField = payload.field
                    is PassengerChange -> passenger = payload.passenger
                    is PassengerNumChange -> passengerNum = payload.passengerNum
                    is ErrorsChange -> showErrors(payload.errors)
                }

                else -> bindItem(item)
            }
        }
        // Runs after every call, even when no payload matched.
        applyEnabled(item.isSelectPassengerPickerEnabled)
    }

    private fun showErrors(errors: Map<ErrorField, Boolean>) {
        // The message string is looked up once and shared by every field in the map.
        val errorMessage: String? = itemView.context.getString(R.string.required_field_error)
        for ((field, isError) in errors) {
            val realErrorMessage = if (isError) null else errorMessage
            when (field) {
                ErrorField.Field -> ui.selectCorrectionPicker.setError(realErrorMessage)
                ErrorField.Description -> ui.textArea.setError(realErrorMessage)
                // The uploader gets the negated flag rather than a message.
                ErrorField.Uploader -> ui.uploader.setError(!isError)
                else -> Unit
            }
        }
    }

    /**
     * Binds to the itemView that already exists and does not inflate a new layout.
     */
    object BindingFactory : (RecyclerView.ViewHolder) -> ItemCorrectionPassengerBinding {
        override fun invoke(viewHolder: RecyclerView.ViewHolder) =
            ItemCorrectionPassengerBinding.bind(viewHolder.itemView)

    }

    private open inner class TextInputProperty(initialValue: String, private val inputArea: Lazy<TextInputView>) :
        ObservableProperty<String>(initialValue) {
        /**
         * Rejects the write while the user's field has focus, so model echoes do not overwrite
         * typing. It also rejects a value equal to the text already shown: if the view shows "abc"
         * and "abc" arrives, nothing is rewritten. When the write is rejected, the stored value
         * stays unchanged.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: String, newValue: String): Boolean {
            val value = inputArea.value
            return !value.editText.hasFocus() && newValue != value.text
        }

        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            // Runs only when beforeChange accepted the value.
            runSilently { inputArea.value.text = newValue }
        }
    }

    private inner class CorrectionFieldProperty(initialValue: CorrectionField?) :
        ObservableProperty<CorrectionField?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: CorrectionField?, newValue: CorrectionField?) {
            // Compares by reference, so an equal but distinct CorrectionField instance still
            // rewrites the picker text.
            if (oldValue !== newValue) {
                val id = newValue?.let {
                    correctionFieldName(it, itemView.context)
                }
                ui.selectCorrectionPicker.text = id.orEmpty()
            }
        }
    }

    private inner class PassengerProperty(initialValue: FormPassenger?) :
        ObservableProperty<FormPassenger?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: FormPassenger?, newValue: FormPassenger?) {
            // Uses structural equality, unlike the field property above. A null passenger shows
            // empty text.
            if (oldValue != newValue)
                ui.selectPassengerPicker.text = newValue?.fullName.orEmpty()
        }
    }

    private inner class PassengerCountProperty(initialValue: Int? = null) : ObservableProperty<Int?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
            // A null count hides the title container, but the label is still formatted with null.
            ui.titleContainer.isVisible = newValue != null
            ui.label.text = itemView.context.getString(R.string.passenger_title, newValue)
        }
    }
}
