/*
 * Builds and immediately shows a bottom sheet for a railway route, with a header holding the route
 * title, passenger rows and a price block. It follows the same steps as the air sheet, but it uses
 * PaymentInfoAdapter and a RailwayDividerDecoration that is handed the passengers list too. It
 * writes the sum to valueText rather than sumValue.
 */
package app.payment.segments

import android.app.Activity
import android.content.Context
import android.view.View
import app.delegates.PaymentInfoAdapter
import app.delegates.RailwayDividerDecoration
import app.delegates.buildSpannableTitle
import app.ui.common.LayoutIds
import app.ui.common.SpacingDimens
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.LayoutContent
import kotlin.properties.Delegates
import payment.details.state.PaymentDetailsRailwayPassengerState
import payment.details.state.RouteTitle
import ru.zenvinex.paymentdetails.ui.common.databinding.LayoutBottomPaymentDetailsRailwaySegmentBinding
import ui.dimen.Dimen

fun Activity.createRailwaySegment(
        title: RouteTitle,
        passengers: List<PaymentDetailsRailwayPassengerState>,
        sum: String,
        isVisible: Boolean,
        isLoading: Boolean
): BottomSheetPopup {
    return BottomSheetPopup.build(this) {
        // The content provider captures every argument, and none is applied until createView runs.
        setContentProvider(createRailwaySegmentContentProvider(
            title,
            passengers,
            sum,
            isVisible,
            isLoading
        ))
    }.apply { show() }
}

private fun createRailwaySegmentContentProvider(
        title: RouteTitle,
        passengers: List<PaymentDetailsRailwayPassengerState>,
        sum: String,
        isVisible: Boolean,
        isLoading: Boolean
): LayoutContent {
    return object : LayoutContent(LayoutIds.railwaySegment) {

        /**
         * Reading ui before createView assigns it throws IllegalStateException.
         */
        private var ui: LayoutBottomPaymentDetailsRailwaySegmentBinding by Delegates.notNull()

        override fun createView(context: Context): View {
            return super.createView(context).apply {
                ui = LayoutBottomPaymentDetailsRailwaySegmentBinding.bind(this)
                ui.headerText.setText(title.buildSpannableTitle(context))
                ui.recyclerView.adapter = PaymentInfoAdapter(passengers)
                // The decoration gets the same passengers list the adapter shows, with horizontal
                // and bottom margins both taken from one spacing resource.
                ui.recyclerView.addItemDecoration(
                        RailwayDividerDecoration(
                                context = ui.root.context,
                                passengers = passengers,
                                dividerMarginHorizontal = Dimen.ofResource(SpacingDimens.spacing),
                                dividerMarginBottom = Dimen.ofResource(SpacingDimens.spacing)
                        )
                )
                // The shimmer state is set apart from the sum, which is written even while
                // loading.
                if (isLoading) {
                    ui.priceInfo.shimmerLayout.showShimmer(true)
                } else {
                    ui.priceInfo.shimmerLayout.hideShimmer()
                }
                ui.priceInfo.valueText.setText(sum)
                // GONE removes the price block from layout, and only isVisible controls it.
                ui.priceInfo.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }
    }
}
