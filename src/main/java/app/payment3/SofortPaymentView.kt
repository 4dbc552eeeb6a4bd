/*
 * Payment option row for the SOFORT type. It only inflates its layout and leaves price and
 * selection to the base class.
 */
package app.payment3

import android.content.Context
import android.util.AttributeSet
import app.ext2.inflateInto
import app.payment.R
import ru.zenvinex.core.main.model.PaymentType

class SofortPaymentView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePaymentView(context, attrs, defStyleAttr) {

    override val paymentType: PaymentType = PaymentType.SOFORT

    init {
        inflateInto(R.layout.sofort_payment_view)
    }
}
