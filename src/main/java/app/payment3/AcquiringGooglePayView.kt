/*
 * Payment option row for the Google Pay acquiring type. It inflates its own layout on
 * construction, and callers can reach that layout's advantages link.
 */
package app.payment3

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import app.ext2.inflateInto
import app.payment.R
import ru.zenvinex.core.main.model.PaymentType

class AcquiringGooglePayView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BasePaymentView(context, attrs, defStyleAttr) {

    /**
     * Looked up by id on each access rather than cached; it is null when the layout has no view
     * with that id.
     */
    val advantagesLink: TextView?
        get() = findViewById(R.id.advantagesLink)

    override val paymentType: PaymentType = PaymentType.ACQUIRING_GOOGLE_PAY

    init {
        inflateInto(R.layout.acquiring_google_pay_view)
    }
}
