/*
 * Builds and immediately shows a bottom sheet of service items. It uses the same layout id and
 * binding as the additional service sheet and differs only in taking its adapter from the compact
 * delegate manager. The adapter sits in an unsynchronised lazy. The builder block creates it and
 * sets the items, and createView attaches that same instance to the RecyclerView.
 */
package app.payment.segments

import adapter.CompositeAdapter
import android.app.Activity
import android.content.Context
import android.view.View
import app.delegates.createCompactDelegateManager as compactAdapterDelegatesManager
import app.ui.common.LayoutIds
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.LayoutContent
import kotlin.properties.Delegates
import payment.details.state.ServiceListItem
import ru.zenvinex.paymentdetails.ui.common.databinding.LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding

fun Activity.createOptionalServiceSegment(segmentName: String, services: List<ServiceListItem>): BottomSheetPopup {
    return BottomSheetPopup.build(this) {
        setTimeDescription(segmentName)

        val adapter = lazy(LazyThreadSafetyMode.NONE, OptionalServiceViewModelProvider)
        // This first read creates the adapter and fills it before any view exists.
        getServiceViewModel(adapter).setItems(services)

        // This resolves to the private overload taking the Lazy.
        setContentProvider(createOptionalServiceSegment(adapter))

    }.apply { show() }
}

private fun createOptionalServiceSegment(adapter: Lazy<CompositeAdapter>): LayoutContent {
    return object : LayoutContent(LayoutIds.additionalServiceSegment) {

        private var ui: LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding by Delegates.notNull()

        override fun createView(context: Context): View {
            return super.createView(context).apply {
                ui = LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding.bind(this).also {
                    // The second read of the lazy returns the instance filled in the builder.
                    it.recyclerView.adapter = getServiceViewModel(adapter)
                }
            }
        }

    }
}

private object OptionalServiceViewModelProvider : () -> CompositeAdapter {
    override fun invoke(): CompositeAdapter = compactAdapterDelegatesManager()
}

/**
 * Private top-level functions are file-scoped, so this helper doesn't clash with the same-named
 * one in the additional service file.
 */
private fun getServiceViewModel(adapter: Lazy<CompositeAdapter>): CompositeAdapter {
    return adapter.value
}
