/*
 * Payment option row for the acquiring type. It inflates its own layout on construction, and
 * callers can reach that layout's advantages link.
 */
package app.payment3

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ext2.inflateInto
import app.payment.R
import ru.zenvinex.core.main.model.PaymentType

class AcquiringPaymentView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePaymentView(context, attrs, defStyleAttr) {

    /**
     * Looked up by id on each access, not cached; null when no view with this id is present.
     */
    val advantagesLink: TextView?
        get() = findViewById(R.id.advantagesLink)

    override val paymentType: PaymentType = PaymentType.ACQUIRING

    init {
        inflateInto(R.layout.acquiring_payment_view)
    }
}
