/*
 * Payment option row for the SBP acquiring type. It only inflates its layout; the base class
 * handles price and selection.
 */
package app.payment3

import android.content.Context
import android.util.AttributeSet
import app.ext2.inflateInto
import app.payment.R
import ru.zenvinex.core.main.model.PaymentType

class SbpPaymentView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePaymentView(context, attrs, defStyleAttr) {

    override val paymentType: PaymentType = PaymentType.ACQUIRING_SBP

    init {
        inflateInto(R.layout.sbp_payment_view)
    }
}
