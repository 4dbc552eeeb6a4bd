/*
 * Builds and immediately shows a bottom sheet for an air route, with a header holding the route
 * title, a list of passengers and a price block. All arguments are captured by an anonymous layout
 * content and applied only in createView, after the binding is bound to the inflated view. The
 * price block can run a loading shimmer and can be removed from layout entirely.
 */
package app.payment.segments

import android.app.Activity
import android.content.Context
import android.view.View
import app.delegates.ItemListAdapter
import app.delegates.buildSpannableTitle
import app.lists.ui.ListDividerDecoration
import app.ui.common.LayoutIds
import app.ui.common.SpacingDimens
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.LayoutContent
import kotlin.properties.Delegates
import payment.details.state.PaymentDetailsAirPassengerState
import payment.details.state.RouteTitle
import ru.zenvinex.paymentdetails.ui.common.databinding.LayoutBottomPaymentDetailsAirSegmentBinding
import ui.dimen.Dimen

fun Activity.createAirSegment(
    title: RouteTitle,
    passengers: List<PaymentDetailsAirPassengerState>,
    sum: String,
    isVisible: Boolean,
    isLoading: Boolean
): BottomSheetPopup {
    return BottomSheetPopup.build(this) {
        setContentProvider(createAirSegmentContentProvider(title, passengers, sum, isVisible, isLoading))
    }.apply { show() }
}

private fun createAirSegmentContentProvider(
    title: RouteTitle,
    passengers: List<PaymentDetailsAirPassengerState>,
    sum: String,
    isVisible: Boolean,
    isLoading: Boolean
): LayoutContent {
    return object : LayoutContent(LayoutIds.airSegment) {

        private var ui: LayoutBottomPaymentDetailsAirSegmentBinding by Delegates.notNull()

        override fun createView(context: Context): View {
            return super.createView(context).apply {
                ui = LayoutBottomPaymentDetailsAirSegmentBinding.bind(this)
                // The spannable title is built with the view's own context.
                ui.headerText.setText(title.buildSpannableTitle(context))
                ui.recyclerView.adapter = ItemListAdapter(passengers)
                // One spacing resource sets the side, top and bottom padding of every divider.
                ui.recyclerView.addItemDecoration(
                        ListDividerDecoration(
                                context = ui.root.context,
                                padding = Dimen.ofResource(SpacingDimens.spacing),
                                paddingTop = Dimen.ofResource(SpacingDimens.spacing),
                                paddingBottom = Dimen.ofResource(SpacingDimens.spacing)
                        )
                )
                // The shimmer and the sum are set independently, so the sum text is written even
                // while isLoading is true.
                if (isLoading) {
                    ui.priceInfo.shimmerLayout.showShimmer(true)
                } else {
                    ui.priceInfo.shimmerLayout.hideShimmer()
                }
                ui.priceInfo.sumValue.setText(sum)
                // GONE rather than INVISIBLE, so a hidden price block takes no space, and
                // isVisible alone decides this.
                ui.priceInfo.root.visibility = if (isVisible) View.VISIBLE else View.GONE
            }
        }

    }
}
