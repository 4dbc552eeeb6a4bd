/*
 * Shows the available payment methods as a vertical list of rows and reports taps to a
 * PaymentTypeViewModel. setData compares the payment types already shown with the requested ones
 * and clears all rows if they differ. It then walks the requested list, creating a row per type
 * or, where a row for that type exists, only refreshing its price. Rows are found by scanning the
 * children for PaymentTypeView instances, which clearSelection and setSelectedPaymentType also
 * iterate.
 */
package ru.zenvinex.feature_payment_view.view

import paymenttypeviews.AcquiringPaymentTypeView
import paymenttypeviews.GdsPaymentTypeView
import paymenttypeviews.GooglePayPaymentTypeView
import paymenttypeviews.IdealPaymentTypeView
import paymenttypeviews.PaymentTypeView
import paymenttypeviews.SbpPaymentTypeView
import paymenttypeviews.SofortPaymentTypeView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children

import drawableprovider.ContextDrawableProvider
import drawableprovider.DrawableProvider

import designresources.Drawables
import designresources.Strings

import viewutils.setClickAction

import ru.zenvinex.core.main.model.PaymentType

import paymentviewmodel.PaymentTypeViewModel
import paymentdata.PaymentTypeChooserData

class OrderPaymentTypeChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DrawableProvider by ContextDrawableProvider(context) {

    companion object {
        const val THEME_RES_ID = ContextDrawableProvider.THEME_RES_ID

        /**
         * Reads a row's payment type; setData maps the current rows through it to get the list it
         * compares with the new data.
         */
        private object PaymentTypeExtractor : (PaymentTypeView) -> PaymentType {
            override fun invoke(view: PaymentTypeView): PaymentType = view.paymentType
        }

        /**
         * Each click handler forwards one fixed payment type to the view model; with a null view
         * model the tap does nothing.
         */
        private fun onAcquiringClicked(viewModel: PaymentTypeViewModel?, view: View) {
            viewModel?.selectPaymentType(PaymentType.ACQUIRING)
        }

        private fun onGdsClicked(viewModel: PaymentTypeViewModel?, view: View) {
            viewModel?.selectPaymentType(PaymentType.GDS)
        }

        private fun onAcquiringGooglePayClicked(viewModel: PaymentTypeViewModel?, view: View) {
            viewModel?.selectPaymentType(PaymentType.ACQUIRING_GOOGLE_PAY)
        }

        private fun onIdealClicked(viewModel: PaymentTypeViewModel?, view: View) {
            viewModel?.selectPaymentType(PaymentType.IDEAL)
        }

        private fun onAcquiringSbpClicked(viewModel: PaymentTypeViewModel?, view: View) {
            viewModel?.selectPaymentType(PaymentType.ACQUIRING_SBP)
        }

        private fun onSofortClicked(viewModel: PaymentTypeViewModel?, view: View) {
            viewModel?.selectPaymentType(PaymentType.SOFORT)
        }
    }

    init {
        orientation = VERTICAL
        dividerDrawable = drawable(Drawables.divider)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    /**
     * Recomputed from the current children on each access, skipping any child that is not a
     * PaymentTypeView.
     */
    private val allViews: Sequence<PaymentTypeView>
        get() = children.filterIsInstance<PaymentTypeView>()

    /**
     * Returns the first row whose type matches, or null when none does, which tells the add
     * methods to create a new row.
     */
    private fun findViewByPaymentType(paymentType: PaymentType): PaymentTypeView? {
        return allViews.firstOrNull {
            it.paymentType == paymentType
        }
    }

    private fun addAcquiringView(selectable: Boolean, viewModel: PaymentTypeViewModel?) {
        // Already shown: only the price is refreshed
        findViewByPaymentType(PaymentType.ACQUIRING)?.apply {
            price = viewModel?.price
            // This return leaves addAcquiringView itself, not just the apply block, so no second
            // row is created; the existing row keeps its first selectable flag and listener.
            return
        }

        AcquiringPaymentTypeView(context).apply {
            setOnClickListener { onAcquiringClicked(viewModel, it) }
            price = viewModel?.price
            setSelectable(selectable)
            advantagesLink?.apply {
                // The advantages link is shown only when hasAdvantages returns true; a null view
                // model hides it.
                visibility = if (viewModel?.hasAdvantages() == true) View.VISIBLE else View.GONE
                setClickAction(this) { viewModel?.onAdvantagesClick() }
            }
        }.let {
            // New rows are appended, so after a rebuild the rows follow the order of paymentTypes.
            addView(it)
        }
    }

    private fun addGdsView(title: String?, selectable: Boolean, viewModel: PaymentTypeViewModel?) {
        findViewByPaymentType(PaymentType.GDS)?.apply {
            // The GDS row shows gdsPrice, whereas every other row shows price.
            price = viewModel?.gdsPrice
            return
        }

        GdsPaymentTypeView(context).apply {
            setOnClickListener { onGdsClicked(viewModel, it) }
            price = viewModel?.gdsPrice
            setSelectable(selectable)
            // The row title is the GDS title string resource formatted with the title passed in
            // from the chooser data.
            this.title = context.getString(Strings.gds_payment_title, title)
        }.let {
            addView(it)
        }
    }

    private fun addAcquiringGooglePayView(selectable: Boolean, viewModel: PaymentTypeViewModel?) {
        findViewByPaymentType(PaymentType.ACQUIRING_GOOGLE_PAY)?.apply {
            price = viewModel?.price
            return
        }

        GooglePayPaymentTypeView(context).apply {
            setOnClickListener { onAcquiringGooglePayClicked(viewModel, it) }
            price = viewModel?.price
            setSelectable(selectable)
            // Here only the click action of the advantages link is set; its visibility is left as
            // the view sets it.
            advantagesLink?.apply {
                setClickAction(this) { viewModel?.onAdvantagesClick() }
            }
        }.let {
            addView(it)
        }
    }

    private fun addIdealView(selectable: Boolean, viewModel: PaymentTypeViewModel?) {
        findViewByPaymentType(PaymentType.IDEAL)?.apply {
            price = viewModel?.price
            return
        }

        IdealPaymentTypeView(context).apply {
            setOnClickListener { onIdealClicked(viewModel, it) }
            price = viewModel?.price
            setSelectable(selectable)
        }.let {
            addView(it)
        }
    }

    private fun addAcquiringSbpView(selectable: Boolean, viewModel: PaymentTypeViewModel?) {
        findViewByPaymentType(PaymentType.ACQUIRING_SBP)?.apply {
            price = viewModel?.price
            return
        }

        SbpPaymentTypeView(context).apply {
            setOnClickListener { onAcquiringSbpClicked(viewModel, it) }
            price = viewModel?.price
            setSelectable(selectable)
        }.let {
            addView(it)
        }
    }

    private fun addSofortView(selectable: Boolean, viewModel: PaymentTypeViewModel?) {
        findViewByPaymentType(PaymentType.SOFORT)?.apply {
            price = viewModel?.price
            return
        }

        SofortPaymentTypeView(context).apply {
            setOnClickListener { onSofortClicked(viewModel, it) }
            price = viewModel?.price
            setSelectable(selectable)
        }.let {
            addView(it)
        }
    }

    /**
     * moreThanOnePaymentType becomes the selectable flag, but only for rows created during this
     * call; reused rows keep theirs.
     */
    fun setData(
        paymentTypeChooserData: PaymentTypeChooserData,
        moreThanOnePaymentType: Boolean,
        viewModel: PaymentTypeViewModel?
    ) {
        // Views are rebuilt only when the shown payment types differ from the new ones
        val currentAvailablePaymentTypes =
            allViews.map(PaymentTypeExtractor).toList()
        // The comparison is order-sensitive: shown [GDS, ACQUIRING] against new [ACQUIRING, GDS]
        // clears all rows and rebuilds them in the new order.
        if (currentAvailablePaymentTypes != paymentTypeChooserData.paymentTypes) {
            removeAllViews()
        }

        // Types with no branch below add no row, and a repeated type only refreshes its first row;
        // either way the shown list differs from paymentTypes, so the next call with the same data
        // rebuilds again.
        paymentTypeChooserData.paymentTypes.forEach { paymentType ->
            when (paymentType) {
                PaymentType.GDS -> addGdsView(
                    paymentTypeChooserData.title,
                    moreThanOnePaymentType,
                    viewModel
                )
                PaymentType.ACQUIRING -> {
                    addAcquiringView(moreThanOnePaymentType, viewModel)
                }
                PaymentType.ACQUIRING_GOOGLE_PAY -> {
                    addAcquiringGooglePayView(moreThanOnePaymentType, viewModel)
                }
                PaymentType.SOFORT -> {
                    addSofortView(moreThanOnePaymentType, viewModel)
                }
                PaymentType.IDEAL -> {
                    addIdealView(moreThanOnePaymentType, viewModel)
                }
                PaymentType.ACQUIRING_SBP -> {
                    addAcquiringSbpView(moreThanOnePaymentType, viewModel)
                }
                else -> {

                }
            }
        }
    }

    fun clearSelection() {
        // Only makes every row non-selectable; it does not change which row is checked.
        allViews.forEach {
            it.setSelectable(false)
        }
    }

    fun setSelectedPaymentType(selected: PaymentType) {
        // Checks the matching row and unchecks all others; if no row has this type, all end up
        // unchecked.
        allViews.forEach {
            it.setChecked(it.paymentType == selected)
        }
    }
}
