/*
 * Shows one clickable row per payment type in a vertical list, with a divider between rows.
 * setPaymentTypes compares the requested types with the rows already shown. If they differ, it
 * clears the list. Then a bind method per type either updates an existing row's price or creates
 * and appends a new row. The child views are the only state. Selection, clearing and enabling walk
 * the same children, and drawable lookups go through a context-backed provider.
 */
package ru.zenvinex.mainflow.step_payment.payment_selection.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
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
import app.payment3.SbpPaymentView
import app.payment3.SofortPaymentView
import payment.chooser.PaymentTypeChooserData
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.mainflow.R

class OrderPaymentTypeChooserView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DrawableProvider {

    /**
     * This must be declared above init, because init calls getDrawable, which reads this field. If
     * it were declared lower, it would still be null during that call.
     */
    private val drawableProvider: ContextDrawableProvider = ContextDrawableProvider(context)

    init {
        orientation = VERTICAL
        dividerDrawable = getDrawable(R.drawable.divider)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    /**
     * This is a sequence that is evaluated again on each access, so it always reflects the current
     * children. Children that are not BasePaymentView are ignored.
     */
    private val allViews get() = children.filterIsInstance<BasePaymentView>()

    /**
     * Returns the first row whose paymentType matches, or null if there is none.
     */
    private fun findViewByType(paymentType: PaymentType): BasePaymentView? {
        return allViews.find { it.paymentType == paymentType }
    }

    private fun bindAcquiring(
        isChooserEnabled: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        changeSelectedPayment: (PaymentType) -> Unit,
        haveToShowAcquiringAdvantages: Boolean,
        onAcquiringAdvantagesClicked: () -> Unit,
    ) {
        // An existing row only gets its new price. Its click handler, selectable flag and link
        // visibility keep the values from when it was created, until setPaymentTypes clears the
        // list.
        val existView = findViewByType(PaymentType.ACQUIRING)
        if (existView != null) {
            existView.price = paymentTypeChooserData.priceText
            return
        }

        AcquiringPaymentView(context).apply {
            setOnClickListener { changeSelectedPayment(PaymentType.ACQUIRING) }
            price = paymentTypeChooserData.priceText
            selectable = isChooserEnabled
            // If the view has no advantagesLink, the visibility and click setup are both skipped.
            advantagesLink?.isVisible = haveToShowAcquiringAdvantages
            advantagesLink?.setClickAction { onAcquiringAdvantagesClicked() }
        }.also(::addView)
    }

    /**
     * The GDS row is the only one with a custom title, which is built from the string resource and
     * airlineName.
     */
    private fun bindGds(
        airlineName: String?,
        isChooserEnabled: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        changeSelectedPayment: (PaymentType) -> Unit,
    ) {
        // The title is set only on creation, so a changed airline name shows up only after the
        // list is rebuilt.
        val existView = findViewByType(PaymentType.GDS)
        if (existView != null) {
            existView.price = paymentTypeChooserData.priceText
            return
        }

        GdsPaymentView(context).apply {
            setOnClickListener { changeSelectedPayment(PaymentType.GDS) }
            price = paymentTypeChooserData.priceText
            selectable = isChooserEnabled
            title = context.getString(R.string.payment_type_gds_title, airlineName)
        }.also(::addView)
    }

    /**
     * Clicking the link goes to the same handler as the acquiring row. Its visibility is not set
     * here, so it keeps the view's own default.
     */
    private fun bindGooglePay(
        isChooserEnabled: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        changeSelectedPayment: (PaymentType) -> Unit,
        onAcquiringAdvantagesClicked: () -> Unit,
    ) {
        val existView = findViewByType(PaymentType.ACQUIRING_GOOGLE_PAY)
        if (existView != null) {
            existView.price = paymentTypeChooserData.priceText
            return
        }

        AcquiringGooglePayView(context).apply {
            setOnClickListener { changeSelectedPayment(PaymentType.ACQUIRING_GOOGLE_PAY) }
            price = paymentTypeChooserData.priceText
            selectable = isChooserEnabled
            advantagesLink?.setClickAction { onAcquiringAdvantagesClicked() }
        }.also(::addView)
    }

    /**
     * Follows the same reuse-or-create pattern as the other bind methods, with only a price and
     * selectable flag.
     */
    private fun bindIdeal(
        isChooserEnabled: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        changeSelectedPayment: (PaymentType) -> Unit,
    ) {
        val existView = findViewByType(PaymentType.IDEAL)
        if (existView != null) {
            existView.price = paymentTypeChooserData.priceText
            return
        }

        IdealPaymentView(context).apply {
            setOnClickListener { changeSelectedPayment(PaymentType.IDEAL) }
            price = paymentTypeChooserData.priceText
            selectable = isChooserEnabled
        }.also(::addView)
    }

    private fun bindSbp(
        isChooserEnabled: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        changeSelectedPayment: (PaymentType) -> Unit,
    ) {
        val existView = findViewByType(PaymentType.ACQUIRING_SBP)
        if (existView != null) {
            existView.price = paymentTypeChooserData.priceText
            return
        }

        SbpPaymentView(context).apply {
            setOnClickListener { changeSelectedPayment(PaymentType.ACQUIRING_SBP) }
            price = paymentTypeChooserData.priceText
            selectable = isChooserEnabled
        }.also(::addView)
    }

    private fun bindSofort(
        isChooserEnabled: Boolean,
        paymentTypeChooserData: PaymentTypeChooserData,
        changeSelectedPayment: (PaymentType) -> Unit,
    ) {
        val existView = findViewByType(PaymentType.SOFORT)
        if (existView != null) {
            existView.price = paymentTypeChooserData.priceText
            return
        }

        SofortPaymentView(context).apply {
            setOnClickListener { changeSelectedPayment(PaymentType.SOFORT) }
            price = paymentTypeChooserData.priceText
            selectable = isChooserEnabled
        }.also(::addView)
    }

    /**
     * Existing rows are reused only when the shown types equal the requested ones in the same
     * order. For example, with [GDS, ACQUIRING] shown and [GDS, ACQUIRING] requested, both rows
     * stay and only their prices change. With [ACQUIRING, GDS] requested, the lists differ, so
     * every row is removed and recreated in the new order, with fresh click handlers and flags.
     */
    fun setPaymentTypes(
        paymentTypeChooserData: PaymentTypeChooserData,
        isChooserEnabled: Boolean,
        changeSelectedPayment: (PaymentType) -> Unit,
        haveToShowAcquiringAdvantages: Boolean,
        navigateToAboutAcquiring: () -> Unit,
    ) {
        // If received payment types differ from displayed, just delete all views and create it anew
        val displayedPaymentTypes = allViews.map { it.paymentType }.toList()
        // A type that falls into the else branch, or a duplicate type, never gets its own row. In
        // that case the shown list can never equal the requested list, so every call rebuilds all
        // rows.
        if (displayedPaymentTypes != paymentTypeChooserData.paymentTypes) {
            removeAllViews()
        }

        // Rows are appended in the order of paymentTypes, which sets their on-screen order.
        paymentTypeChooserData.paymentTypes.forEach { paymentType ->
            when (paymentType) {
                PaymentType.GDS -> bindGds(
                    airlineName = paymentTypeChooserData.gdsAirlineName,
                    isChooserEnabled = isChooserEnabled,
                    paymentTypeChooserData = paymentTypeChooserData,
                    changeSelectedPayment = changeSelectedPayment,
                )

                PaymentType.ACQUIRING -> bindAcquiring(
                    isChooserEnabled = isChooserEnabled,
                    paymentTypeChooserData = paymentTypeChooserData,
                    changeSelectedPayment = changeSelectedPayment,
                    haveToShowAcquiringAdvantages = haveToShowAcquiringAdvantages,
                    onAcquiringAdvantagesClicked = navigateToAboutAcquiring,
                )

                PaymentType.ACQUIRING_GOOGLE_PAY -> bindGooglePay(
                    isChooserEnabled = isChooserEnabled,
                    paymentTypeChooserData = paymentTypeChooserData,
                    changeSelectedPayment = changeSelectedPayment,
                    onAcquiringAdvantagesClicked = navigateToAboutAcquiring,
                )

                PaymentType.SOFORT -> bindSofort(
                    isChooserEnabled = isChooserEnabled,
                    paymentTypeChooserData = paymentTypeChooserData,
                    changeSelectedPayment = changeSelectedPayment,
                )

                PaymentType.IDEAL -> bindIdeal(
                    isChooserEnabled = isChooserEnabled,
                    paymentTypeChooserData = paymentTypeChooserData,
                    changeSelectedPayment = changeSelectedPayment,
                )

                PaymentType.ACQUIRING_SBP -> bindSbp(
                    isChooserEnabled = isChooserEnabled,
                    paymentTypeChooserData = paymentTypeChooserData,
                    changeSelectedPayment = changeSelectedPayment,
                )

                else -> Unit
            }
        }
    }

    /**
     * Marks every row as not selectable. Checked state is changed only by selectPaymentType.
     */
    fun clearSelection() {
        allViews.forEach { it.selectable = false }
    }

    /**
     * Checks the row that matches and unchecks all others. If no row matches, every row ends up
     * unchecked.
     */
    fun selectPaymentType(selected: PaymentType) {
        allViews.forEach { it.setChecked2(it.paymentType == selected) }
    }

    /**
     * The flag is set only on rows present at call time. Rows created later by setPaymentTypes
     * keep their own default.
     */
    override fun setEnabled(enabled: Boolean) {
        allViews.forEach { it.isEnabled = enabled }
    }

    /**
     * Resources are resolved through ContextDrawableProvider; init uses this lookup for the
     * divider.
     */
    override fun getDrawable(resId: Int, theme: Resources.Theme?): Drawable? {
        return drawableProvider.getDrawable(resId, theme)
    }
}
