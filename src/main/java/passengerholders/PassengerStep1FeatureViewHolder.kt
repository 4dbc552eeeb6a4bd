package passengerholders

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import app.booking.passengers2.TravellerItem
import ru.zenvinex.mainflow.databinding.ItemPassengerStep1Binding

/**
 * The passengers step's holder when the feature is on: binds the whole item to FillPassengerStep1View
 * on every bind and hands it the document-hint sheet callback.
 */
class PassengerStep1FeatureViewHolder(
    root: View,
    private val onChangedVisibilitySelectDocSheet: (Boolean) -> Unit
) : AsyncItemViewHolder<TravellerItem, Any>(root) {

    private val binding by lazy { ItemPassengerStep1Binding.bind(itemView) }

    override fun onBind(item: TravellerItem, payloads: List<Payload>) {
        with(binding.passengerView) {
            isEditable = item.isEditable
            setPassengerIndex(item.id.indexInGroup)
            isUkraineDocumentWarningEnabled = item.isUkraineWarningInfoVisible
            item.country?.let { setDocumentInfo(item.traveller, item.isMileageCardAllowed, it) }
            onChangedVisibilitySelectDocSheet = this@PassengerStep1FeatureViewHolder.onChangedVisibilitySelectDocSheet
        }
    }
}
