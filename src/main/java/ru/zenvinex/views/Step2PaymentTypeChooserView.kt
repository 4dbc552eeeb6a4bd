/*
 * Shows a vertical list of payment-method rows, one BasePaymentView subtype per payment type in
 * the given state. setData compares the set of types already shown with the requested set and
 * clears the list when they differ. It then walks the requested types, either creating a row or
 * only refreshing the price of the row already there. Clicking a row reports its type through the
 * passed callback. Selection is set from outside through selectPaymentType and clearSelection,
 * which act on every payment row among the children.
 */
package ru.zenvinex.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.core.view.isVisible

import app.drawable.ContextDrawableProvider
import app.drawable.DrawableProvider
import app.ext2.setClickAction
import app.payment3.AcquiringGooglePayView
import app.payment3.AcquiringPaymentView
import app.payment3.BasePaymentView
import app.payment3.GdsPaymentView
import app.payment3.IdealPaymentView
import app.payment3.PaymentTypeChooserState
import app.payment3.SbpPaymentView
import app.payment3.SofortPaymentView

import app.uikit.R

import ru.zenvinex.core.main.model.PaymentType

class Step2PaymentTypeChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DrawableProvider {

    /**
     * Declared before the init block, so it is already set when init runs and when getDrawable
     * below delegates to it, since Kotlin runs property initializers and init blocks in source
     * order.
     */
    private val contextProvider = ContextDrawableProvider(context)

    init {
        orientation = VERTICAL
        dividerDrawable = getDrawable(R.drawable.payment_types_divider)
        // Dividers go only between rows, so a single row shows none, and there is none above the
        // first row or below the last.
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    /**
     * Rows are recognised only by their class, so any child that is not a BasePaymentView is
     * ignored both when setData compares types and when selection changes. The sequence is
     * evaluated afresh on each call and reflects the current children.
     */
    private fun getAllViews() = children.filterIsInstance<BasePaymentView>()

    /**
     * Returns the first row with that type, or null; each add method uses this null to choose
     * between creating a row and refreshing one.
     */
    private fun findViewByPaymentType(paymentType: PaymentType) =
        getAllViews().find { v -> v.paymentType == paymentType }

    private fun addAcquiringView(
        selectable: Boolean,
        paymentTypeChooserData: PaymentTypeChooserState,
        changeSelectedPayment: (PaymentType) -> Unit,
        showAdvantagesLink: Boolean,
        navigateToAboutAcquiring: () -> Unit,
    ) {
        // On this reuse path only the price is refreshed. The selectable flag, click callback and
        // link settings keep the values from when the row was created, and the same holds in the
        // other add methods.
        val acquiringView = findViewByPaymentType(PaymentType.ACQUIRING)
        if (acquiringView != null) {
            acquiringView.price = paymentTypeChooserData.priceText
            return
        }
        addView(
            AcquiringPaymentView(context).apply {
                setOnClickListener { changeSelectedPayment(PaymentType.ACQUIRING) }
                price = paymentTypeChooserData.priceText
                this.selectable = selectable
                // The link may be absent; in that case neither its visibility nor its click action
                // is set.
                advantagesLink?.run { isVisible = showAdvantagesLink }
                advantagesLink?.setClickAction(navigateToAboutAcquiring)
            }
        )
    }

    private fun addGdsView(
        airlineName: String,
        selectable: Boolean,
        paymentTypeChooserData: PaymentTypeChooserState,
        changeSelectedPayment: (PaymentType) -> Unit
    ) {
        val gdsView = findViewByPaymentType(PaymentType.GDS)
        if (gdsView != null) {
            gdsView.price = paymentTypeChooserData.priceText
            return
        }
        addView(
            GdsPaymentView(context).apply {
                setOnClickListener { changeSelectedPayment(PaymentType.GDS) }
                price = paymentTypeChooserData.priceText
                this.selectable = selectable
                // The airline name is filled into the title string resource when the row is
                // created, and a later call that reuses the row does not change it.
                title = getContext().getString(R.string.gds_payment_title, airlineName)
            }
        )
    }

    private fun addGooglePayView(
        selectable: Boolean,
        paymentTypeChooserData: PaymentTypeChooserState,
        changeSelectedPayment: (PaymentType) -> Unit,
        navigateToAboutAcquiring: () -> Unit,
    ) {
        val googlePayView = findViewByPaymentType(PaymentType.ACQUIRING_GOOGLE_PAY)
        if (googlePayView != null) {
            googlePayView.price = paymentTypeChooserData.priceText
            return
        }
        addView(
            AcquiringGooglePayView(context).apply {
                setOnClickListener { changeSelectedPayment(PaymentType.ACQUIRING_GOOGLE_PAY) }
                price = paymentTypeChooserData.priceText
                this.selectable = selectable
                // Unlike the card row, this row only wires the link's click, and its visibility is
                // left as the view sets it.
                advantagesLink?.setClickAction(navigateToAboutAcquiring)
            }
        )
    }

    private fun addIdealView(
        selectable: Boolean,
        paymentTypeChooserData: PaymentTypeChooserState,
        changeSelectedPayment: (PaymentType) -> Unit,
    ) {
        val idealView = findViewByPaymentType(PaymentType.IDEAL)
        if (idealView != null) {
            idealView.price = paymentTypeChooserData.priceText
            return
        }
        addView(
            IdealPaymentView(context).apply {
                setOnClickListener { changeSelectedPayment(PaymentType.IDEAL) }
                price = paymentTypeChooserData.priceText
                this.selectable = selectable
            }
        )
    }

    private fun addSbpView(
        selectable: Boolean,
        paymentTypeChooserData: PaymentTypeChooserState,
        changeSelectedPayment: (PaymentType) -> Unit
    ) {
        val sbpView = findViewByPaymentType(PaymentType.ACQUIRING_SBP)
        if (sbpView != null) {
            sbpView.price = paymentTypeChooserData.priceText
            return
        }

        addView(
            SbpPaymentView(context).apply {
                setOnClickListener { changeSelectedPayment(PaymentType.ACQUIRING_SBP) }
                price = paymentTypeChooserData.priceText
                this.selectable = selectable
            }
        )
    }

    private fun addSofortView(
        selectable: Boolean,
        paymentTypeChooserData: PaymentTypeChooserState,
        changeSelectedPayment: (PaymentType) -> Unit,
    ) {
        val sofortView = findViewByPaymentType(PaymentType.SOFORT)
        if (sofortView != null) {
            sofortView.price = paymentTypeChooserData.priceText
            return
        }
        addView(
            SofortPaymentView(context).apply {
                setOnClickListener { changeSelectedPayment(PaymentType.SOFORT) }
                price = paymentTypeChooserData.priceText
                this.selectable = selectable
            }
        )
    }

    /**
     * Rows are added in the order of paymentTypes, and a repeated type still yields one row
     * because the second pass finds the first. If the set is unchanged but the order differs, for
     * example [ACQUIRING_SBP, ACQUIRING] after [ACQUIRING, ACQUIRING_SBP], nothing is removed and
     * the old order stays.
     */
    fun setData(
        paymentTypeChooserData: PaymentTypeChooserState,
        selectable: Boolean,
        changeSelectedPayment: (PaymentType) -> Unit,
        showAdvantagesLink: Boolean,
        navigateToAboutAcquiring: () -> Unit
    ) {
        // Views are rebuilt only when the shown payment types differ; otherwise only prices are updated
        val existingTypes = getAllViews().map { it.paymentType }.toSet()
        // A type that falls to the else branch gets no row and never appears in existingTypes. A
        // list such as [ACQUIRING, X] with such an X therefore never matches, and every call
        // clears all rows.
        if (existingTypes != paymentTypeChooserData.paymentTypes.toSet())
            removeAllViews()
        paymentTypeChooserData.paymentTypes.forEach { paymentType ->
            when (paymentType) {
                PaymentType.ACQUIRING ->
                    addAcquiringView(
                        selectable,
                        paymentTypeChooserData,
                        changeSelectedPayment,
                        showAdvantagesLink,
                        navigateToAboutAcquiring
                    )

                PaymentType.ACQUIRING_GOOGLE_PAY ->
                    addGooglePayView(
                        selectable,
                        paymentTypeChooserData,
                        changeSelectedPayment,
                        navigateToAboutAcquiring
                    )

                PaymentType.SOFORT ->
                    addSofortView(
                        selectable,
                        paymentTypeChooserData,
                        changeSelectedPayment
                    )

                PaymentType.IDEAL ->
                    addIdealView(
                        selectable,
                        paymentTypeChooserData,
                        changeSelectedPayment
                    )

                PaymentType.GDS ->
                    addGdsView(
                        paymentTypeChooserData.gdsAirlineName,
                        selectable,
                        paymentTypeChooserData,
                        changeSelectedPayment
                    )

                PaymentType.ACQUIRING_SBP ->
                    addSbpView(
                        selectable,
                        paymentTypeChooserData,
                        changeSelectedPayment
                    )
                else -> {}
            }
        }
    }

    /**
     * Turns off selectability on every row. The checked state set by selectPaymentType is left as
     * it is.
     */
    fun clearSelection() {
        getAllViews().forEach { it.selectable = false }
    }

    /**
     * Checks the row whose type matches and unchecks the rest; if no row has that type, every row
     * ends up unchecked.
     */
    fun selectPaymentType(selected: PaymentType) {
        getAllViews().forEach {
            it.setChecked2(it.paymentType == selected)
        }
    }

    /**
     * Delegates to the provider built from this view's context and passes the theme on as given.
     */
    override fun getDrawable(resId: Int, theme: Resources.Theme?) =
        contextProvider.getDrawable(resId, theme)
}
