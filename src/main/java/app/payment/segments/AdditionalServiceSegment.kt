/*
 * Builds and immediately shows a bottom sheet titled with the segment name that lists the given
 * service items. The list adapter comes from a delegate manager factory wrapped in an
 * unsynchronised lazy. The builder block reads the lazy first, which creates the adapter and fills
 * it with items. The layout content later attaches that same instance to its RecyclerView in
 * createView, so both steps share one adapter.
 */
package app.payment.segments

import adapter.CompositeAdapter
import android.app.Activity
import android.content.Context
import android.view.View
import app.delegates.createDelegateManager as adapterDelegatesManager
import app.ui.common.LayoutIds
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.LayoutContent
import kotlin.properties.Delegates
import payment.details.state.ServiceListItem
import ru.zenvinex.paymentdetails.ui.common.databinding.LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding

fun Activity.createAdditionalServiceSegment(segmentName: String, services: List<ServiceListItem>): BottomSheetPopup {
    return BottomSheetPopup.build(this) {
        setTimeDescription(segmentName)

        // NONE skips locking, so this lazy must only be read from one thread.
        val adapter = lazy(LazyThreadSafetyMode.NONE, AdditionalServiceViewModelProvider)
        getServiceViewModel(adapter).setItems(services)

        // This call resolves to the private overload that takes the Lazy, not back to this
        // Activity extension.
        setContentProvider(createAdditionalServiceSegment(adapter))

    }.apply { show() }
}

private fun createAdditionalServiceSegment(adapter: Lazy<CompositeAdapter>): LayoutContent {
    return object : LayoutContent(LayoutIds.additionalServiceSegment) {

        /**
         * Reading ui before createView assigns it throws IllegalStateException.
         */
        private var ui: LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding by Delegates.notNull()

        override fun createView(context: Context): View {
            return super.createView(context).apply {
                ui = LayoutBottomPaymentDetailsAdditionalServiceSegmentBinding.bind(this).also {
                    it.recyclerView.adapter = getServiceViewModel(adapter)
                }
            }
        }

    }
}

/**
 * Serves as the initializer for lazy, so the factory runs once, on first read.
 */
private object AdditionalServiceViewModelProvider : () -> CompositeAdapter {
    override fun invoke(): CompositeAdapter = adapterDelegatesManager()
}

private fun getServiceViewModel(adapter: Lazy<CompositeAdapter>): CompositeAdapter {
    return adapter.value
}
