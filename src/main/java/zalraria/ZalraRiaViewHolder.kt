/*
 * Binds one animal-transfer entry of a cargo booking form to its views, and turns user input into
 * actions for the list's dispatcher. Full AnimalUiModel binds and per-field payloads are written
 * into observable properties. The change callbacks of those properties update the title, the
 * passenger picker, the two radio groups and the text inputs. Clicks, radio checks, text edits and
 * focus loss send AnimalItemAction objects, tagged with the current itemId, through onAction. Text
 * fields are written inside runSilentlyOn so that the watcher callbacks they trigger dispatch
 * nothing, and they are not overwritten while they have focus.
 */
package zalraria

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.RadioGroup
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.cargo.AnimalItemAction
import app.cargo.AnimalUiModel
import app.cargo.CarryingTypeAction
import app.cargo.CarryingTypeChange
import app.cargo.DescriptionAction
import app.cargo.DescriptionChange
import app.cargo.ErrorField
import app.cargo.ErrorsChange
import app.cargo.FieldChange
import app.cargo.HeightAction
import app.cargo.HeightChange
import app.cargo.IndexedField
import app.cargo.IndexedLength
import app.cargo.IndexedTransfer
import app.cargo.IndexedWeight
import app.cargo.IndexedWidth
import app.cargo.ItemIndexAction
import app.cargo.LengthChange
import app.cargo.PassengerChange
import app.cargo.PassengerPickerAction
import app.cargo.TitleNumChange
import app.cargo.TransferTypeChange
import app.cargo.WeightChange
import app.cargo.WidthChange
import app.resources2.R
import booking.form.CarryingType
import booking.form.FormPassenger
import booking.form.TransferType
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import kotlin.properties.Delegates.observable
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import list.ext.makeReadOnly
import ru.zenvinex.core.android.views.TextInputAreaView
import ru.zenvinex.core.android.views.TextInputView
import ru.zenvinex.support_form.ui.databinding.ItemZalraRiaBinding

internal class ZalraRiaViewHolder(root: View) : AsyncItemViewHolder<AnimalUiModel, AnimalItemAction>(root) {

    /**
     * bindItem sets the dispatcher and the item index. Every listener reads them when it fires, so
     * listeners attached once in init keep working when the holder is reused for another item.
     * While onAction is null, events are dropped.
     */
    private var onAction: ((AnimalItemAction) -> Unit)? = null
    private var itemId: DiffItem.ItemIndex = DiffItem.ItemIndex()

    /**
     * A null number hides the title container. The label is recomputed on every assignment.
     */
    private var titleNum: Int? by observable(null) { _, _, new ->
        binding.titleContainer.isVisible = new != null
        binding.label.text = itemView.context.getString(R.string.animal_transfer_title, new)
    }

    private var passenger: FormPassenger? by observable(null) { _, old, new ->
        val input = binding.selectPassengerPicker
        // observable runs its callback even when the same value is assigned again, so this guard
        // avoids rewriting the picker text on repeated payloads.
        if (old == new) return@observable
        input.text = new?.fullName.orEmpty()
    }

    private var carryingType: CarryingType? by observable(null) { _, _, new ->
        if (new != null) {
            val buttonId = carryingTypeToRes(new)
            // RadioGroup.check fires the OnCheckedChangeListener, which would dispatch a
            // CarryingTypeAction. Checking only when the id differs stops a re-bind of the same
            // value from echoing back as a user action.
            if (buttonId != binding.group.checkedRadioButtonId) {
                binding.group.check(buttonId)
            }
        } else {
            // clearCheck reports id -1 to the listener, and carryingTypeFromRes maps -1 to null,
            // so no action is sent.
            binding.group.clearCheck()
        }
    }

    private var transferType: TransferType? by observable(null) { _, _, new ->
        if (new != null) {
            val buttonId = transferTypeToRes(new)
            // This is the same echo guard as for carrying type, applied to the transfer-type
            // group.
            if (buttonId != binding.secondGroup.checkedRadioButtonId) {
                binding.secondGroup.check(buttonId)
            }
        } else {
            binding.secondGroup.clearCheck()
        }
    }

    // The text fields below are not overwritten while the user is editing them.
    private var description: String? by lazy { binding.description }.let<Lazy<TextInputAreaView>, ObservableProperty<String?>> { descriptionView ->
        object : ObservableProperty<String?>("") {
            // Returning false vetoes the change, so the stored value and the view both stay as
            // they are while the field is focused.
            override fun beforeChange(property: KProperty<*>, oldValue: String?, newValue: String?): Boolean =
                !descriptionView.value.editText.hasFocus() && (newValue as Any?) != descriptionView.value.text

            override fun afterChange(property: KProperty<*>, oldValue: String?, newValue: String?) {
                // If setting the text updates the edit text, the watcher from attachTextField
                // fires inside this block, finds onAction null and sends no DescriptionAction.
                runSilentlyOn {
                    descriptionView.value.text = newValue?.toString().orEmpty()
                }
            }
        }
    }

    /**
     * Weight, length, width and height follow the description pattern. A null value clears the
     * field, and a number is shown in decimal, so 12 is written as "12".
     */
    private var weight: Int? by lazy { binding.weight }.let<Lazy<TextInputView>, ObservableProperty<Int?>> { weightView ->
        object : ObservableProperty<Int?>(null) {
            override fun beforeChange(property: KProperty<*>, oldValue: Int?, newValue: Int?): Boolean =
                !weightView.value.editText.hasFocus() && (newValue as Any?) != weightView.value.text

            override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
                runSilentlyOn {
                    weightView.value.text = newValue?.toString().orEmpty()
                }
            }
        }
    }

    private var length: Int? by lazy { binding.length }.let<Lazy<TextInputView>, ObservableProperty<Int?>> { lengthView ->
        object : ObservableProperty<Int?>(null) {
            override fun beforeChange(property: KProperty<*>, oldValue: Int?, newValue: Int?): Boolean =
                !lengthView.value.editText.hasFocus() && (newValue as Any?) != lengthView.value.text

            override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
                runSilentlyOn {
                    lengthView.value.text = newValue?.toString().orEmpty()
                }
            }
        }
    }

    private var width: Int? by lazy { binding.width }.let<Lazy<TextInputView>, ObservableProperty<Int?>> { widthView ->
        object : ObservableProperty<Int?>(null) {
            override fun beforeChange(property: KProperty<*>, oldValue: Int?, newValue: Int?): Boolean =
                !widthView.value.editText.hasFocus() && (newValue as Any?) != widthView.value.text

            override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
                runSilentlyOn {
                    widthView.value.text = newValue?.toString().orEmpty()
                }
            }
        }
    }

    private var height: Int? by lazy { binding.height }.let<Lazy<TextInputView>, ObservableProperty<Int?>> { heightView ->
        object : ObservableProperty<Int?>(null) {
            override fun beforeChange(property: KProperty<*>, oldValue: Int?, newValue: Int?): Boolean =
                !heightView.value.editText.hasFocus() && (newValue as Any?) != heightView.value.text

            override fun afterChange(property: KProperty<*>, oldValue: Int?, newValue: Int?) {
                runSilentlyOn {
                    heightView.value.text = newValue?.toString().orEmpty()
                }
            }
        }
    }

    /**
     * The delegates above wrap their view lookups in lazy because this property is initialised
     * after them. Reading binding eagerly there would happen before this delegate exists.
     */
    private val binding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        ItemZalraRiaBinding.bind(viewHolder.itemView)
    }

    /**
     * Listeners are attached once per holder, not on every bind, because each one reads onAction
     * and itemId only when it fires.
     */
    init {
        val input = binding.selectPassengerPicker
        input.makeReadOnly()
        bindListeners()
    }

    /**
     * The error text is looked up once, then one map entry is applied per field. Fields missing
     * from the map keep whatever error they already show.
     */
    private fun showFieldErrors(errors: Map<ErrorField, Boolean>) {
        val requiredError = itemView.context.getString(R.string.required_field_error)
        errors.forEach { (field, containsError) ->
            val error = if (containsError) null else requiredError
            when (field) {
                ErrorField.Weight -> binding.weight.setError(error)
                ErrorField.Length -> binding.length.setError(error)
                ErrorField.Width -> binding.width.setError(error)
                ErrorField.Height -> binding.height.setError(error)
                ErrorField.Description -> binding.description.setError(error)
            }
        }
    }

    /**
     * Holds the picker's relative compound drawables (start, top, end, bottom), captured the first
     * time the picker is disabled. It stays null until then.
     */
    private var pickerDrawables: Array<Drawable?>? = null

    private fun setPassengerPickerEnabled(isEnabled: Boolean) {
        val input = binding.selectPassengerPicker
        input.isEnabled = isEnabled
        // When the picker is disabled, its compound drawables are removed, and restored when enabled.
        if (!input.isEnabled) {
            // The drawables are captured only once, so a second disable, after they were cleared,
            // does not overwrite the saved set with nulls.
            if (pickerDrawables == null) pickerDrawables = input.editText.compoundDrawablesRelative
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(input.editText, null, null, null, null)
        } else {
            // If the picker was never disabled, nothing is saved and the drawables are left
            // untouched.
            pickerDrawables?.let {
                TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(input.editText, it[0], it[1], it[2], it[3])
            }
        }
    }

    /**
     * Unknown ids give null, including -1 from clearCheck, so the caller returns without
     * dispatching.
     */
    private fun carryingTypeFromRes(@IdRes id: Int) = when (id) {
        R.id.carrying_type_hard -> CarryingType.HARD
        R.id.carrying_type_soft -> CarryingType.SOFT
        else -> null
    }

    @IdRes
    private fun carryingTypeToRes(type: CarryingType) = when (type) {
        CarryingType.HARD -> R.id.carrying_type_hard
        CarryingType.SOFT -> R.id.carrying_type_soft
    }

    @IdRes
    private fun transferTypeToRes(type: TransferType) = when (type) {
        TransferType.AIRCRAFT -> R.id.transfer_type_aircraft
        TransferType.BAGGAGE -> R.id.transfer_type_baggage
    }

    private fun transferTypeFromRes(@IdRes id: Int) = when (id) {
        R.id.transfer_type_aircraft -> TransferType.AIRCRAFT
        R.id.transfer_type_baggage -> TransferType.BAGGAGE
        else -> null
    }

    /**
     * Writes every property in turn. Each delegate decides whether its view actually changes, so
     * unchanged values and focused text fields are left alone.
     */
    private fun bindProperties(item: AnimalUiModel) {
        titleNum = item.titleNum
        passenger = item.passenger
        carryingType = item.carryingType
        transferType = item.transferType
        description = item.description
        weight = item.weight
        length = item.length
        width = item.width
        height = item.height
        showFieldErrors(item.errors)
    }

    private fun onPassengerPickerClick(view: View) {
        onAction?.invoke(PassengerPickerAction(itemId))
    }

    private fun onAddClick(view: View) {
        onAction?.invoke(ItemIndexAction(itemId))
    }

    private fun onTransferTypeChecked(group: RadioGroup, @IdRes id: Int) {
        // This is null for any id outside the group, so a cleared group sends nothing.
        val type = transferTypeFromRes(id) ?: return
        onAction?.invoke(IndexedTransfer(itemId, type))
    }

    private fun onCarryingTypeChecked(group: RadioGroup, @IdRes id: Int) {
        val type = carryingTypeFromRes(id) ?: return
        onAction?.invoke(CarryingTypeAction(itemId, type))
    }

    /**
     * The dispatcher and index are replaced before the properties are written. Any action emitted
     * during binding, such as from a radio check, therefore carries the new item's id.
     */
    private fun bindItem(item: AnimalUiModel) {
        onAction = item.actionDispatcher
        itemId = item.id
        bindProperties(item)
    }

    private fun attachTextField(textInputView: TextInputView, field: ErrorField, onChange: (String) -> AnimalItemAction) {
        textInputView.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            // For example, typing "05" is replaced by "5" through setText. The watcher then runs
            // again with "5" and dispatches the action for "5". A lone "0" becomes "" and "" is
            // dispatched. Description text is passed on unchanged, leading zeros included.
            override fun afterTextChanged(text: Editable?) {
                text?.let { editable ->
                    val string = editable.toString()
                    if (field != ErrorField.Description && string.startsWith('0')) {
                        // Leading zeros are stripped; the resulting change comes back through this watcher.
                        textInputView.editText.setText(string.trimStart('0'))
                    } else {
                        onAction?.invoke(onChange(string))
                    }
                }
            }
        })
        // Setting this replaces any earlier focus listener on the edit text.
        textInputView.editText.setOnFocusChangeListener { view, hasFocus ->
            onFieldFocusChanged(field, view, hasFocus)
        }
    }

    private fun onFieldFocusChanged(field: ErrorField, view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // Only losing focus dispatches; gaining focus does nothing here. Once focus is gone,
            // the text delegates accept model values again.
            onAction?.invoke(IndexedField(itemId, field))
        }
    }

    // Runs the block with the action dispatcher detached, so programmatic updates emit no actions.
    private fun runSilentlyOn(block: () -> Unit) {
        // The previous dispatcher is restored afterwards. In nested calls, the inner call restores
        // null and the outer call restores the real dispatcher.
        val dispatcher = onAction
        onAction = null
        block()
        onAction = dispatcher
    }

    private fun bindListeners() {
        binding.selectPassengerPicker.setOnClickListener(::onPassengerPickerClick)
        binding.actionButton.setOnClickListener(::onAddClick)

        // Both groups emit actions for user checks and also for the programmatic check calls made
        // by the carryingType and transferType delegates.
        binding.secondGroup.setOnCheckedChangeListener(::onTransferTypeChecked)
        binding.group.setOnCheckedChangeListener(::onCarryingTypeChecked)

        // Description and height use DescriptionAction and HeightAction, while the other fields
        // use the Indexed types. All of them take itemId as read when the text changes.
        attachTextField(binding.description, ErrorField.Description) { DescriptionAction(itemId, it) }
        attachTextField(binding.weight, ErrorField.Weight) { IndexedWeight(itemId, it) }
        attachTextField(binding.length, ErrorField.Length) { IndexedLength(itemId, it) }
        attachTextField(binding.width, ErrorField.Width) { IndexedWidth(itemId, it) }
        attachTextField(binding.height, ErrorField.Height) { HeightAction(itemId, it) }
    }

    /**
     * Payloads are applied in list order, so a later change to the same field wins. A FieldChange
     * updates only its own field and keeps the current dispatcher and index. Any other payload
     * runs a full bindItem from item. With an empty payload list, only the picker's enabled state
     * below is updated.
     */
    override fun onBind(item: AnimalUiModel, payloads: List<Payload>) {
        for (payload in payloads) {
            when (payload) {
                is FieldChange -> when (payload) {
                    is CarryingTypeChange -> carryingType = payload.carryingType
                    is DescriptionChange -> description = payload.description
                    is HeightChange -> height = payload.height
                    is LengthChange -> length = payload.length
                    is PassengerChange -> passenger = payload.passenger
                    is TitleNumChange -> titleNum = payload.titleNum
                    is TransferTypeChange -> transferType = payload.transferType
                    is WeightChange -> weight = payload.weight
                    is WidthChange -> width = payload.width
                    is ErrorsChange -> showFieldErrors(payload.errors)
                }
                else -> {
                    bindItem(item)
                }
            }
        }
        // Runs after all payloads on every bind, and takes its value from the item's flag rather
        // than from a payload.
        setPassengerPickerEnabled(item.isSelectPassengerPickerEnabled)
    }
}
