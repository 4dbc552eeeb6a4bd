/*
 * Shows a title and value pair inside a ConstraintLayout and can take both texts from XML
 * attributes. The layout is inflated into this view first, so the binding can find its children.
 * After that, title and info read and write the two text views directly.
 */
package ru.zenvinex.paymentdetails.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import rw.ViewBindingLazy
import commonres.AttributeIds
import commonres.LayoutIds
import ru.zenvinex.paymentdetails.ui.common.databinding.ViewPaymentDetailsPriceInfoBinding
import app.ext2.getStringFromTypedArray
import app.ext2.inflateInto

class PaymentDetailsPriceInfoSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Binds to this view itself; the view passed to the binder is not used
    private val ui by ViewBindingLazy { _: ViewGroup -> ViewPaymentDetailsPriceInfoBinding.bind(this) }

    /**
     * Inflation must come before the attribute reads, because assigning title or info goes through
     * the binding. The binding looks up the child views that inflation adds.
     */
    init {
        inflateInto(LayoutIds.viewPaymentDetailsPriceInfo)
        // The typed array is recycled once both strings have been read. Later calls must not use
        // it.
        context.obtainStyledAttributes(attrs, AttributeIds.PaymentDetailsPriceInfoSmallView, 0, 0).apply {
            title = getStringFromTypedArray(context, this, AttributeIds.PaymentDetailsPriceInfoSmallView_title)
            info = getStringFromTypedArray(context, this, AttributeIds.PaymentDetailsPriceInfoSmallView_info)
            recycle()
        }
    }

    /**
     * Has no backing field, so setting it in init before this declaration is valid. The getter
     * returns whatever text the view currently shows.
     */
    var title: String
        get() = ui.titleView.text.toString()
        set(value) {
            ui.titleView.text = value
        }

    /**
     * Works like title, but mirrors the value text view.
     */
    var info: String
        get() = ui.valueView.text.toString()
        set(value) {
            ui.valueView.text = value
        }

}
