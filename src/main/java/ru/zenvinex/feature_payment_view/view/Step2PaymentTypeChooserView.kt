/*
 * Shows a vertical list of payment-option rows, one per payment type in the bound data, and sends
 * taps on them to the view model. bindData is the entry point: it compares the current rows with
 * the requested types in order, clears them if they differ, then calls one add method per type.
 * Each add method either finds an existing row with findViewByPaymentType and updates only its
 * price, or builds, configures and appends a new row. clearSelection and selectPaymentType then
 * act on whatever rows are present.
 */
package ru.zenvinex.feature_payment_view.view

import paymenttype.AcquiringPaymentTypeView
import paymenttype.GdsPaymentTypeView
import paymenttype.GooglePayPaymentTypeView
import paymenttype.IdealPaymentTypeView
import paymenttype.PaymentTypeView
import paymenttype.SbpPaymentTypeView
import paymenttype.SofortPaymentTypeView

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.children
import androidx.core.view.isVisible

import theming.DrawableProvider
import theming.ThemedDrawableDelegate

import designsystem.R

import extensions.setDefaultDebouncedClickListener

import ru.zenvinex.core.main.model.PaymentType

import viewmodel.PaymentTypeChooserViewModel

import model.PaymentTypeChooserData

/**
 * LinearLayout that also acts as a DrawableProvider, so drawables it asks for go through the
 * themed delegate below.
 */
class Step2PaymentTypeChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), DrawableProvider {
    // Resolves drawables on behalf of this view
    private val contextWrapper = ThemedDrawableDelegate(context)
    /**
     * Kotlin runs property initializers and init blocks top to bottom, so contextWrapper is
     * already set when the divider drawable is fetched here.
     */
    init {
        this.orientation = VERTICAL
        this.dividerDrawable = getDrawable(R.drawable.payment_type_divider)
        // Middle dividers are drawn only between children, so a list with one option shows no
        // divider.
        this.showDividers = SHOW_DIVIDER_MIDDLE
    }

    /**
     * Delegates to contextWrapper, which is the same delegate the divider in init goes through.
     */
    override fun getDrawable(resId: Int, theme: Resources.Theme?): Drawable? {
        return contextWrapper.getDrawable(resId, theme)
    }

    /**
     * Yields children in layout order and skips any child that is not a PaymentTypeView. The
     * sequence is lazy, so each call re-reads the current children.
     */
    private fun getAllViews(): Sequence<PaymentTypeView> {
        return children
            .mapNotNull { it as? PaymentTypeView }
    }

    /**
     * Returns the first row with a matching type, or null when none exists yet; the add methods
     * use this to avoid adding a second row of the same type.
     */
    private fun findViewByPaymentType(paymentType: PaymentType): PaymentTypeView? {
        return getAllViews().firstOrNull {
            it.paymentType == paymentType
        }
    }

    /**
     * On reuse only the price is refreshed; the click listener, selectable flag and
     * advantages-link visibility keep the values from when the row was first built.
     */
    private fun addAcquiringView(
        moreThanOnePaymentType: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        viewModel: PaymentTypeChooserViewModel?
    ) {
        val existingAcquiringView = findViewByPaymentType(PaymentType.ACQUIRING)
        if (existingAcquiringView != null) {
            existingAcquiringView.price = paymentTypeChooserData.price
            return
        }
        val acquiringPaymentTypeView = AcquiringPaymentTypeView(context)
        acquiringPaymentTypeView.setOnClickListener { onAcquiringClicked(viewModel, it) }
        acquiringPaymentTypeView.price = paymentTypeChooserData.price
        acquiringPaymentTypeView.selectable = moreThanOnePaymentType
        // The link stays visible only when the view model exists and returns true; a null
        // viewModel hides it.
        acquiringPaymentTypeView.advantagesLink?.run {
            isVisible = viewModel?.isAdvantagesLinkVisible() == true
        }
        acquiringPaymentTypeView.advantagesLink?.setDefaultDebouncedClickListener {
            viewModel?.onAdvantagesLinkClicked()
        }
        this.addView(acquiringPaymentTypeView)
    }

    /**
     * Turns any tap on the acquiring row into a selection of ACQUIRING; a null viewModel makes the
     * tap do nothing.
     */
    private fun onAcquiringClicked(viewModel: PaymentTypeChooserViewModel?, view: View) {
        viewModel?.onPaymentTypeSelected(PaymentType.ACQUIRING)
    }

    private fun addGdsView(
        airlineReservationTypeTitle: String,
        moreThanOnePaymentType: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        viewModel: PaymentTypeChooserViewModel?
    ) {
        val existingGdsView = findViewByPaymentType(PaymentType.GDS)
        if (existingGdsView != null) {
            existingGdsView.price = paymentTypeChooserData.price
            return
        }
        val gdsPaymentTypeView = GdsPaymentTypeView(context)
        gdsPaymentTypeView.setOnClickListener { onGdsClicked(viewModel, it) }
        gdsPaymentTypeView.price = paymentTypeChooserData.price
        gdsPaymentTypeView.selectable = moreThanOnePaymentType
        // The title is a formatted string with airlineReservationTypeTitle filled into the
        // resource's placeholder.
        gdsPaymentTypeView.title = gdsPaymentTypeView.context.getString(
            R.string.payment_type_gds_title,
            airlineReservationTypeTitle
        )
        this.addView(gdsPaymentTypeView)
    }

    private fun onGdsClicked(viewModel: PaymentTypeChooserViewModel?, view: View) {
        viewModel?.onPaymentTypeSelected(PaymentType.GDS)
    }

    private fun addGooglePayView(
        moreThanOnePaymentType: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        viewModel: PaymentTypeChooserViewModel?
    ) {
        // The row for Google Pay is keyed by ACQUIRING_GOOGLE_PAY, so that value, not a separate
        // type, must be in the data for it to be found again.
        val existingGooglePayView = findViewByPaymentType(PaymentType.ACQUIRING_GOOGLE_PAY)
        if (existingGooglePayView != null) {
            existingGooglePayView.price = paymentTypeChooserData.price
            return
        }
        val googlePayPaymentTypeView = GooglePayPaymentTypeView(context)
        googlePayPaymentTypeView.setOnClickListener { onGooglePayClicked(viewModel, it) }
        googlePayPaymentTypeView.price = paymentTypeChooserData.price
        googlePayPaymentTypeView.selectable = moreThanOnePaymentType
        // Only a click listener is set on this link; its visibility is whatever the row view sets
        // itself.
        googlePayPaymentTypeView.advantagesLink?.setDefaultDebouncedClickListener {
            viewModel?.onAdvantagesLinkClicked()
        }
        this.addView(googlePayPaymentTypeView)
    }

    private fun onGooglePayClicked(viewModel: PaymentTypeChooserViewModel?, view: View) {
        viewModel?.onPaymentTypeSelected(PaymentType.ACQUIRING_GOOGLE_PAY)
    }

    private fun addIdealView(
        moreThanOnePaymentType: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        viewModel: PaymentTypeChooserViewModel?
    ) {
        val existingIdealView = findViewByPaymentType(PaymentType.IDEAL)
        if (existingIdealView != null) {
            existingIdealView.price = paymentTypeChooserData.price
            return
        }
        val idealPaymentTypeView = IdealPaymentTypeView(context)
        idealPaymentTypeView.setOnClickListener { onIdealClicked(viewModel, it) }
        idealPaymentTypeView.price = paymentTypeChooserData.price
        idealPaymentTypeView.selectable = moreThanOnePaymentType
        this.addView(idealPaymentTypeView)
    }

    private fun onIdealClicked(viewModel: PaymentTypeChooserViewModel?, view: View) {
        viewModel?.onPaymentTypeSelected(PaymentType.IDEAL)
    }

    private fun addSbpView(
        moreThanOnePaymentType: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        viewModel: PaymentTypeChooserViewModel?
    ) {
        // The row for SBP is keyed by ACQUIRING_SBP.
        val existingSbpView = findViewByPaymentType(PaymentType.ACQUIRING_SBP)
        if (existingSbpView != null) {
            existingSbpView.price = paymentTypeChooserData.price
            return
        }
        val sbpPaymentTypeView = SbpPaymentTypeView(context)
        sbpPaymentTypeView.setOnClickListener { onSbpClicked(viewModel, it) }
        sbpPaymentTypeView.price = paymentTypeChooserData.price
        sbpPaymentTypeView.selectable = moreThanOnePaymentType
        this.addView(sbpPaymentTypeView)
    }

    private fun onSbpClicked(viewModel: PaymentTypeChooserViewModel?, view: View) {
        viewModel?.onPaymentTypeSelected(PaymentType.ACQUIRING_SBP)
    }

    private fun addSofortView(
        moreThanOnePaymentType: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        viewModel: PaymentTypeChooserViewModel?
    ) {
        val existingSofortView = findViewByPaymentType(PaymentType.SOFORT)
        if (existingSofortView != null) {
            existingSofortView.price = paymentTypeChooserData.price
            return
        }
        val sofortPaymentTypeView = SofortPaymentTypeView(context)
        sofortPaymentTypeView.setOnClickListener { onSofortClicked(viewModel, it) }
        sofortPaymentTypeView.price = paymentTypeChooserData.price
        sofortPaymentTypeView.selectable = moreThanOnePaymentType
        this.addView(sofortPaymentTypeView)
    }

    private fun onSofortClicked(viewModel: PaymentTypeChooserViewModel?, view: View) {
        viewModel?.onPaymentTypeSelected(PaymentType.SOFORT)
    }

    /**
     * Rows are reused only when the current type order exactly matches the data. For example, rows
     * [ACQUIRING, GDS] with data [ACQUIRING, GDS] just get new prices, while data [GDS, ACQUIRING]
     * differs, so all rows are removed and rebuilt in the new order. moreThanOnePaymentType and
     * viewModel affect only rows built in this call.
     */
    fun bindData(
        paymentTypeChooserData: PaymentTypeChooserData,
        moreThanOnePaymentType: Boolean,
        viewModel: PaymentTypeChooserViewModel?
    ) {
        // If the data lists a type twice, the second add call finds the first row and only updates
        // it. That leaves one row, so the lists never match and the rows are rebuilt on every
        // bind.
        if (getAllViews()
                .map { it.paymentType }
                .toList() != paymentTypeChooserData.paymentTypes
        ) {
            this.removeAllViews()
        }
        // Rows are appended in the order of paymentTypes, which becomes their on-screen order.
        paymentTypeChooserData.paymentTypes.forEach { paymentType ->
            when (paymentType) {
                PaymentType.GDS -> {
                    addGdsView(
                        paymentTypeChooserData.airlineReservationTypeTitle,
                        moreThanOnePaymentType,
                        paymentTypeChooserData,
                        viewModel
                    )
                }
                PaymentType.ACQUIRING -> {
                    addAcquiringView(moreThanOnePaymentType, paymentTypeChooserData, viewModel)
                }
                PaymentType.ACQUIRING_GOOGLE_PAY -> {
                    addGooglePayView(moreThanOnePaymentType, paymentTypeChooserData, viewModel)
                }
                PaymentType.SOFORT -> {
                    addSofortView(moreThanOnePaymentType, paymentTypeChooserData, viewModel)
                }
                PaymentType.IDEAL -> {
                    addIdealView(moreThanOnePaymentType, paymentTypeChooserData, viewModel)
                }
                PaymentType.ACQUIRING_SBP -> {
                    addSbpView(moreThanOnePaymentType, paymentTypeChooserData, viewModel)
                }
                else -> Unit
            }
        }
    }

    /**
     * Sets every row's selectable flag to false; it does not call select on any row.
     */
    fun clearSelection() {
        getAllViews().forEach { it.selectable = false }
    }

    /**
     * Calls select on every row, passing true only for the row whose type equals selected. If no
     * row matches, every row gets false.
     */
    fun selectPaymentType(selected: PaymentType) {
        getAllViews().forEach { it.select(selected == it.paymentType) }
    }

    companion object {
        @JvmField
        val STYLE_RES = ThemedDrawableDelegate.STYLE_RES
    }
}
