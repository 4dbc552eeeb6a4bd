/*
 * Binds one special-service form entry in a RecyclerView list and turns user input back into
 * UiAction events. Incoming payloads either patch single properties (title, passenger, type, text
 * fields, field visibility, errors) or, for any payload that is not a UiItem, rebind the whole
 * SpecialServiceUiModel. Each bound property is an observable delegate that touches its view only
 * when the value changes. While the text inputs are being written, the shared listener is muted so
 * that text set from code is not sent back as an action. Clicks, text edits and focus loss all
 * dispatch through the listener taken at rebind, tagged with the current itemKey.
 */
package rv0

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.serviceName
import booking.form.FormPassenger
import booking.form.SpecialServiceType
import list.ext.makeReadOnly
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import kotlin.properties.Delegates
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import resources.R
import ru.zenvinex.core.android.views.TextInputAreaView
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.support_form.ui.databinding.ItemSpecialServiceBinding
import app.specialservice.DescriptionAction
import app.specialservice.DescriptionItem
import app.specialservice.EmptyAction
import app.specialservice.ErrorsItem
import app.specialservice.FieldAction
import app.specialservice.HeightAction
import app.specialservice.HeightItem
import app.specialservice.LengthAction
import app.specialservice.LengthItem
import app.specialservice.MeasurementItem
import app.specialservice.PassengerItem
import app.specialservice.ServiceIdAction
import app.specialservice.ServiceIdMarker
import app.specialservice.ServiceIdToggle
import app.specialservice.SpecialServiceField
import app.specialservice.SpecialServiceUiModel
import app.specialservice.TitleNumItem
import app.specialservice.UiAction
import app.specialservice.UiItem
import app.specialservice.WeightAction
import app.specialservice.WeightItem
import app.specialservice.WidthAction
import app.specialservice.WidthItem

internal class SpecialServiceViewHolder(root: View) : AsyncItemViewHolder<SpecialServiceUiModel, UiAction>(root) {

    /**
     * Stays null until the first rebind, so any click or text change before then is dropped by the
     * `?.invoke` calls.
     */
    private var listener: ((UiAction) -> Unit)? = null

    /**
     * The binding is created from itemView on first access; the init block below is the first
     * access.
     */
    private val ui by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        ItemSpecialServiceBinding.bind(viewHolder.itemView)
    }

    /**
     * The lambdas in setupListeners read this field at event time rather than capturing it, so
     * after a rebind every action carries the new item's id.
     */
    private var itemKey: DiffItem.ItemIndex = DiffItem.ItemIndex()

    /**
     * When the value is null the whole title container is hidden, but the label text is still
     * formatted with the null argument.
     */
    private var titleNum by Delegates.observable<Int?>(null) { _, _, value ->
        ui.titleContainer.isGone = value == null
        ui.label.text = itemView.context.getString(R.string.special_service_title_format, value)
    }
    /**
     * Compares with equals, so an equal passenger from a new model does not reset the picker text.
     */
    private var passenger by Delegates.observable<FormPassenger?>(null) { _, oldValue, passenger ->
        if (oldValue != passenger) {
            ui.selectPassengerPicker.text = passenger?.fullName.orEmpty()
        }
    }
    /**
     * Compares by identity (`!==`), so only a different type instance rewrites the service name.
     */
    private var serviceType by Delegates.observable<SpecialServiceType?>(null) { _, oldValue, type ->
        if (oldValue !== type) {
            ui.selectServiceType.text = type?.serviceName(itemView.context).orEmpty()
        }
    }

    // The input views are looked up lazily, on the first value change
    private var description by DescriptionObserver("", lazy { ui.description })
    /**
     * Measurement inputs start as null, which the observers render as empty text.
     */
    private var weight by WeightObserver(null, lazy { ui.weight })
    private var length by LengthObserver(null, lazy { ui.length })
    private var width by WidthObserver(null, lazy { ui.width })
    private var height by HeightObserver(null, lazy { ui.height })

    /**
     * Both pickers are made read-only so they act only as click targets. Listeners are attached
     * once per holder and reused across binds.
     */
    init {
        ui.selectPassengerPicker.makeReadOnly()
        ui.selectServiceType.makeReadOnly()
        setupListeners()
    }

    /**
     * Everything, including a full rebind, goes through payload handling; with an empty payload
     * list only the passenger picker's enabled state is applied.
     */
    override fun onBind(item: SpecialServiceUiModel, payloads: List<Payload>) {
        bindPayloads(item, payloads)
    }

    private fun rebind(item: SpecialServiceUiModel) {
        // The dispatcher and the key are set before bindItem so that fields bound afterwards
        // already belong to the new item.
        listener = item.actionDispatcher
        itemKey = item.id
        bindItem(item)
    }

    private fun bindItem(item: SpecialServiceUiModel) {
        titleNum = item.titleNum
        passenger = item.passenger
        serviceType = item.type
        description = item.description
        weight = item.weight
        length = item.length
        width = item.width
        height = item.height

        // Visibility is applied after the values, and errors come last so they apply to the fields
        // whose visibility was just set.
        updateFields(item.type, item.isNeedMeasurement)
        showFieldErrors(item.errors)
    }

    /**
     * The measurement flag takes priority over the type. For example, type=null with
     * needMeasurement=true shows all five inputs; a non-null type with false shows only the
     * description; null with false hides all of them. The wheelchair help button shows only when
     * the type exists and isWheelchair is true.
     */
    private fun updateFields(type: SpecialServiceType?, needMeasurement: Boolean) {
        ui.wheelchairsHelpButton.isVisible = type?.isWheelchair == true
        if (needMeasurement) {
            showAllFields()
        } else if (type != null) {
            showDescriptionOnly()
        } else {
            hideAllFields()
        }
    }

    /**
     * Uses the plain description label and hint, unlike showAllFields, which sets the
     * measurement-specific wording.
     */
    private fun showDescriptionOnly() {
        ui.description.visibility = View.VISIBLE
        ui.description.label = itemView.context.getString(R.string.special_service_description_label)
        ui.description.hintText = itemView.context.getString(R.string.special_service_description_hint)
        ui.weight.visibility = View.GONE
        ui.length.visibility = View.GONE
        ui.width.visibility = View.GONE
        ui.height.visibility = View.GONE
    }

    private fun hideAllFields() {
        ui.description.visibility = View.GONE
        ui.weight.visibility = View.GONE
        ui.length.visibility = View.GONE
        ui.width.visibility = View.GONE
        ui.height.visibility = View.GONE
    }

    private fun showAllFields() {
        ui.description.visibility = View.VISIBLE
        ui.description.label = itemView.context.getString(R.string.special_service_measurement_description_label)
        ui.description.hintText = itemView.context.getString(R.string.special_service_measurement_description_hint)
        ui.weight.visibility = View.VISIBLE
        ui.length.visibility = View.VISIBLE
        ui.width.visibility = View.VISIBLE
        ui.height.visibility = View.VISIBLE
    }

    private fun setupListeners() {
        // Each control sends its own action type; the wheelchair help button sends EmptyAction,
        // which carries no item key.
        ui.selectPassengerPicker.setOnClickListener { listener?.invoke(ServiceIdMarker(itemKey)) }
        ui.selectServiceType.setOnClickListener { listener?.invoke(ServiceIdToggle(itemKey)) }
        ui.actionButton.setOnClickListener { listener?.invoke(ServiceIdAction(itemKey)) }
        ui.wheelchairsHelpButton.setOnClickListener { listener?.invoke(EmptyAction) }

        setupFieldListener(ui.description, SpecialServiceField.Description) { text -> DescriptionAction(itemKey, text) }
        setupFieldListener(ui.weight, SpecialServiceField.Weight) { text -> WeightAction(itemKey, text) }
        setupFieldListener(ui.length, SpecialServiceField.Length) { text -> LengthAction(itemKey, text) }
        setupFieldListener(ui.width, SpecialServiceField.Width) { text -> WidthAction(itemKey, text) }
        setupFieldListener(ui.height, SpecialServiceField.Height) { text -> HeightAction(itemKey, text) }
    }

    /**
     * Every text change reports the full current text through the given factory. Losing focus
     * reports FieldAction for the given field, for example Weight, which is separate from the text
     * updates.
     */
    private fun setupFieldListener(view: TextInputView, field: SpecialServiceField, action: (String) -> UiAction) {
        view.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // While runWithoutListener is running, the listener is null, so text written by
                // the observers produces no action here.
                s?.toString()?.let { listener?.invoke(action(it)) }
            }
        })

        view.editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                listener?.invoke(FieldAction(itemKey, field))
            }
        }
    }

    /**
     * Restores the previous listener after the action, so muting only lasts for the duration of
     * the call.
     */
    private fun runWithoutListener(action: () -> Unit) = listener.let { oldValue ->
        listener = null
        action()
        listener = oldValue
    }

    /**
     * Only fields present in the map are touched: false sets the shared error text, true clears it
     * with null, and an absent field keeps whatever error it had.
     */
    private fun showFieldErrors(errors: Map<SpecialServiceField, Boolean>) {
        val error = itemView.context.getString(R.string.special_service_field_error)
        errors.forEach { (field, isValid) ->
            val errorText = if (!isValid) {
                error
            } else {
                null
            }
            // This `when` has no else branch and its value is assigned, so a new
            // SpecialServiceField value needs a matching branch here to compile.
            val fieldView: TextInputView = when (field) {
                SpecialServiceField.ServiceType -> ui.selectServiceType
                SpecialServiceField.Weight -> ui.weight
                SpecialServiceField.Length -> ui.length
                SpecialServiceField.Width -> ui.width
                SpecialServiceField.Height -> ui.height
                SpecialServiceField.Description -> ui.description
            }
            fieldView.setError(errorText)
        }
    }

    /**
     * Payloads are applied in list order; one non-UiItem payload triggers a full rebind from
     * `item`, which can overwrite changes made by earlier payloads in the same list.
     */
    fun bindPayloads(item: SpecialServiceUiModel, payloads: List<Payload>) {
        payloads.forEach { payload ->
            when {
                payload is UiItem -> when (payload) {
                    is TitleNumItem -> titleNum = payload.titleNum
                    is PassengerItem -> passenger = payload.passenger
                    is DescriptionItem -> description = payload.description
                    is WeightItem -> weight = payload.weight
                    is LengthItem -> length = payload.length
                    is WidthItem -> width = payload.width
                    is HeightItem -> height = payload.height
                    is MeasurementItem -> {
                        // The type and field visibility travel in the same payload, so the
                        // wheelchair button and the description label follow the new type.
                        serviceType = payload.type
                        updateFields(payload.type, payload.isNeedMeasurement)
                    }
                    is ErrorsItem -> showFieldErrors(payload.errors)
                }
                else -> rebind(item)
            }
        }
        // Runs on every bind, whatever the payloads contain.
        setPassengerPickerEnabled(item.isSelectPassengerPickerEnabled)
    }

    private fun setPassengerPickerEnabled(isEnabled: Boolean) {
        with(ui.selectPassengerPicker) {
            setEnabled(isEnabled)
            if (!this.isEnabled) {
                // Disabling strips every compound drawable from the picker's edit text.
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(editText, null, null, null, null)
            }
        }
    }

    // Values are written into the input only while it is not focused and differ from its text;
    // the listener is muted while the text is set.
    private inner class DescriptionObserver(
        initialValue: String,
        private val view: Lazy<TextInputAreaView>,
    ) : ObservableProperty<String?>(initialValue) {

        /**
         * Null is shown as an empty string.
         */
        override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) = runWithoutListener {
            view.value.text = newValue?.toString().orEmpty()
        }

        /**
         * When this returns false, ObservableProperty keeps the previously stored value and skips
         * afterChange.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: String?, newValue: String?) =
            !view.value.editText.hasFocus() && (newValue as Any?) != view.value.text
    }

    private inner class WeightObserver(
        initialValue: Int?,
        private val view: Lazy<TextInputView>,
    ) : ObservableProperty<Int?>(initialValue) {
        /**
         * Turns the number into its decimal text, for example 15 becomes "15", and null becomes
         * "".
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) = runWithoutListener {
            view.value.text = newValue?.toString().orEmpty()
        }

        /**
         * Focus is checked first, so a value arriving while the user edits the weight is discarded
         * instead of replacing their input.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) =
            !view.value.editText.hasFocus() && (newValue as Any?) != view.value.text
    }

    private inner class LengthObserver(
        initialValue: Int?,
        private val view: Lazy<TextInputView>,
    ) : ObservableProperty<Int?>(initialValue) {
        /**
         * Same conversion as weight: the number as text, or empty for null.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) = runWithoutListener {
            view.value.text = newValue?.toString().orEmpty()
        }

        /**
         * Same focus guard as weight: a value that comes in while the length field has focus is
         * dropped.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) =
            !view.value.editText.hasFocus() && (newValue as Any?) != view.value.text
    }

    private inner class WidthObserver(
        initialValue: Int?,
        private val view: Lazy<TextInputView>,
    ) : ObservableProperty<Int?>(initialValue) {
        /**
         * Writes the width text with the listener muted.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) = runWithoutListener {
            view.value.text = newValue?.toString().orEmpty()
        }

        /**
         * Vetoed while the width input has focus.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) =
            !view.value.editText.hasFocus() && (newValue as Any?) != view.value.text
    }

    private inner class HeightObserver(
        initialValue: Int?,
        private val view: Lazy<TextInputView>,
    ) : ObservableProperty<Int?>(initialValue) {
        /**
         * Writes the height text with the listener muted.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) = runWithoutListener {
            view.value.text = newValue?.toString().orEmpty()
        }

        /**
         * Vetoed while the height input has focus.
         */
        override fun beforeChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) =
            !view.value.editText.hasFocus() && (newValue as Any?) != view.value.text
    }
}
