/*
 * Binds a popup picker row. It sets the top padding and the enabled look from the item, shows the
 * title and the selected text, and while the picker is enabled turns taps on the text field into a
 * segment-scoped SeatAction for the dispatcher. The item's PopupPickerType decides both the
 * padding and which action class is sent. Both mappings are exhaustive `when` expressions over the
 * enum, so adding a type forces both to be updated before the code compiles. Listener and tint are
 * reset on every bind, so a recycled view never keeps state from a previous item.
 */
package railway.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import app.ext2.ResourceUtils
import railway.compartment.RailwayColors
import railway.compartment.RailwayDimens
import railway.item.PopupPickerRailwayItem
import railway.item.PopupPickerType
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.railway.ui.databinding.ItemBriroLixTypePickerBinding
import seat.action.SeatAction
import seat.action.SegmentAction
import seat.action.SegmentOnlyAction
import seat.action.SegmentRequested
import text.asText

class SeatTypePickerViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<PopupPickerRailwayItem, SeatAction>(root, dispatcher) {

    private val binding by lazy { ItemBriroLixTypePickerBinding.bind(itemView) }

    /**
     * Each picker type yields a different action class, all carrying the item's segment id. For
     * example, COMPARTMENT_TYPE_PICKER_POPUP yields SegmentRequested(segmentId).
     */
    private fun createSeatTypePopupItem(pickerType: PopupPickerType, segmentId: SegmentId): SeatAction = when (pickerType) {
        PopupPickerType.CARRIAGE_TYPE_PICKER_POPUP -> SegmentOnlyAction(segmentId)
        PopupPickerType.ALLOCATION_TYPE_ON_PARAMS_SCREEN_PICKER_POPUP -> SegmentAction(segmentId)
        PopupPickerType.COMPARTMENT_TYPE_PICKER_POPUP -> SegmentRequested(segmentId)
    }

    /**
     * The carriage picker uses its own padding; the compartment and allocation pickers share the
     * group padding. The dimension resource is resolved to whole pixels.
     */
    private fun paddingFor(type: PopupPickerType): Int {
        val padding = when(type) {
            PopupPickerType.CARRIAGE_TYPE_PICKER_POPUP -> RailwayDimens.carriagePadding
            PopupPickerType.COMPARTMENT_TYPE_PICKER_POPUP -> RailwayDimens.groupPadding
            PopupPickerType.ALLOCATION_TYPE_ON_PARAMS_SCREEN_PICKER_POPUP -> RailwayDimens.groupPadding
        }
        return ResourceUtils.getDimensionPixelSize(itemView.context, padding)
    }

    override fun onBind(item: PopupPickerRailwayItem, payloads: List<Payload>) = binding.picker.run {
        // Only the top padding comes from the type; left, right and bottom are set to zero on
        // every bind.
        setPadding(0, paddingFor(item.type), 0, 0)
        isEnabled = item.isSelectorPopupEnabled

        // Both branches set the click listener and the drawable tint, so a view recycled from an
        // item with the other state is fully overwritten. A null tint list removes the tint and
        // leaves the drawable's own colours.
        if (item.isSelectorPopupEnabled) {
            editText.setOnClickListener { onPickerClick(item, it) }
            TextViewCompat.setCompoundDrawableTintList(binding.picker.editText, null)
        } else {
            val disabledColor = ContextCompat.getColor(itemView.context, RailwayColors.disabledColor)
            TextViewCompat.setCompoundDrawableTintList(binding.picker.editText, ColorStateList.valueOf(disabledColor))
            editText.setOnClickListener(null)
        }

        // Title and selected text are resolved against the view's context on every bind.
        label = item.title.asText(itemView.context)
        editText.setText(item.selectedText.asText(itemView.context))
    }

    private fun onPickerClick(item: PopupPickerRailwayItem, view: View?) {
        // Type and segment id come from the item captured by the listener at bind time, so a tap
        // dispatches for the item last bound to this view.
        dispatcher.invoke(createSeatTypePopupItem(item.type, item.segmentId))
    }
}
