/*
 * Payment option row for the GDS type. It inflates its layout on construction and adds a title
 * next to the price and radio button it inherits.
 */
package app.payment3

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ext2.inflateInto
import app.payment.R
import ru.zenvinex.core.main.model.PaymentType

class GdsPaymentView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePaymentView(context, attrs, defStyleAttr) {

    /**
     * Writes the title view only when the value changes. The non-null assertion throws if the
     * inflated layout has no titleView.
     */
    var title: String? = null
        set(value) {
            if (field != value) {
                field = value
                findViewById<TextView>(R.id.titleView)!!.text = value
            }
        }

    override val paymentType: PaymentType = PaymentType.GDS

    init {
        inflateInto(R.layout.gds_payment_view)
    }
}
