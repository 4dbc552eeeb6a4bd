/*
 * Base row for one payment option. Subclasses inflate a layout holding a price text view and a
 * radio button, and this class pushes price, visibility, enabled and checked state into those two
 * views. Both views are found by id on every access and asserted non-null, so any setter call
 * before the subclass layout is inflated throws.
 */
package app.payment3

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.payment.R
import ru.zenvinex.core.main.model.PaymentType

abstract class BasePaymentView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr) {

    abstract val paymentType: PaymentType

    private val priceView: TextView
        get() = findViewById(R.id.priceView)!!

    private val rb: RadioButton
        get() = findViewById(R.id.radioButton)!!

    /**
     * Touches the text view only when the value changes; assigning the current value does nothing.
     */
    var price: String? = null
        set(value) {
            if (field != value) {
                field = value
                priceView.text = value
            }
        }

    /**
     * Starts as false without touching the button, so setting false first leaves the button's
     * visibility as the layout defined it.
     */
    var selectable: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                rb.isVisible = value
            }
        }

    // Only the radio button follows the enabled state
    override fun setEnabled(enabled: Boolean) {
        rb.isEnabled = enabled
    }

    fun setChecked2(checked: Boolean) {
        rb.isChecked = checked
    }
}
