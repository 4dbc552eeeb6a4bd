/*
 * Stacks a title, a subtitle and an OrderPaymentTypeChooserView in a vertical layout. Selection
 * and the option list are passed straight to the inner chooser, which holds all payment state.
 */
package ru.zenvinex.mainflow.step_payment.payment_selection.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ext2.inflateInto
import rw.ViewBindingLazy
import ru.zenvinex.core.main.model.PaymentType
import ru.zenvinex.mainflow.R
import ru.zenvinex.mainflow.databinding.ItemChoosePaymentTypeBinding
import spans.textWithIcon

class ChoosePaymentTypeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    private val ui: ItemChoosePaymentTypeBinding by ViewBindingLazy { view: ViewGroup -> ItemChoosePaymentTypeBinding.bind(view) }

    init {
        inflateInto(R.layout.item_choose_payment_type)
        orientation = VERTICAL

        // The title comes from textWithIcon, which builds it from a string resource and a drawable
        // resource.
        ui.titleText.text = context.textWithIcon(R.string.choose_payment_type_title, R.drawable.ic_choose_payment_type_title)
    }

    /**
     * This exposes the inner chooser so callers can call setPaymentTypes on it directly.
     */
    val paymentTypeChooser: OrderPaymentTypeChooserView
    get() = ui.paymentTypeChooser

    fun selectPaymentType(paymentType: PaymentType) {
        ui.paymentTypeChooser.selectPaymentType(paymentType)
    }

    /**
     * The resource id is applied to the subtitle view; the title view keeps the text set in init.
     */
    fun setTitle(title: Int) {
        ui.subtitleText.setText(title)
    }

}
