/*
 * Builds and immediately shows a bottom sheet that breaks a discount down into promo code, bonuses
 * and service discount rows plus a total. Each of the three optional rows is shown only when its
 * value in the discount state is non-null. A matching private helper toggles that row's label and
 * value views together. Values become text through asText with the context, and the service
 * discount label is formatted from a string resource with the brand name.
 */
package app.payment.segments

import android.app.Activity
import android.content.Context
import android.view.View
import app.ui.common.AdditionTitles
import app.ui.common.LayoutIds
import bottomsheet.popup.BottomSheetPopup
import bottomsheet.popup.LayoutContent
import kotlin.properties.Delegates
import payment.details.state.PaymentDetailsDiscountState
import ru.zenvinex.core.main.utils.isNotNull
import ru.zenvinex.paymentdetails.ui.common.databinding.LayoutBottomPaymentDetailsDiscountSegmentBinding
import text.asText

fun Activity.createDiscountSegment(segmentName: String, discountState: PaymentDetailsDiscountState): BottomSheetPopup {
    return BottomSheetPopup.build(this) {

        setTimeDescription(segmentName)
        // The activity is passed in so the service discount label can be formatted with its
        // getString.
        setContentProvider(createDiscountSegmentContentProvider(this@createDiscountSegment, discountState))

    }.apply { show() }
}

private fun createDiscountSegmentContentProvider(activity: Activity, discountState: PaymentDetailsDiscountState): LayoutContent {
    return object : LayoutContent(LayoutIds.discountSegment) {

        private var ui: LayoutBottomPaymentDetailsDiscountSegmentBinding by Delegates.notNull()

        override fun createView(context: Context): View {
            return super.createView(context).apply {

                ui = LayoutBottomPaymentDetailsDiscountSegmentBinding.bind(this)

                // Visibility is settled first, so a row whose value is null is already GONE when
                // the safe-call text below is written.
                setPromoCodeVisibility(discountState.promoCode.isNotNull())
                setBonusesVisibility(discountState.bonuses.isNotNull())
                setServiceDiscountVisibility(discountState.serviceDiscount.isNotNull())

                ui.promoCodeValue.setText(discountState.promoCode?.asText(context))
                ui.bonusesValue.setText(discountState.bonuses?.asText(context))
                // The label is formatted even when the service discount row is hidden. For
                // example, discountTitle receives brandName as its single format argument.
                ui.serviceDiscountLabel.text = activity.getString(AdditionTitles.discountTitle, discountState.brandName)
                ui.serviceDiscountValue.setText(discountState.serviceDiscount?.asText(context))
                // totalDiscount is read without a null check, and no helper changes the visibility
                // of its row.
                ui.totalDiscountValue.setText(discountState.totalDiscount.asText(context))
            }
        }

        /**
         * Each helper switches a label and value pair to the same state, so a row is either fully
         * shown or fully removed from layout.
         */
        private fun setBonusesVisibility(isVisible: Boolean) {
            ui.bonusesLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
            ui.bonusesValue.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        private fun setPromoCodeVisibility(isVisible: Boolean) {
            ui.promoCodeLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
            ui.promoCodeValue.visibility = if (isVisible) View.VISIBLE else View.GONE
        }

        private fun setServiceDiscountVisibility(isVisible: Boolean) {
            ui.serviceDiscountLabel.visibility = if (isVisible) View.VISIBLE else View.GONE
            ui.serviceDiscountValue.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
