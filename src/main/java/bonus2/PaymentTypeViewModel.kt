/*
 * Turns the list of offered payment type strings into flags, picks a default payment type from
 * them once, and lets selectPaymentType replace it. The current choice lives in the private
 * paymentType LiveData. If a type is already set, for example by an earlier selectPaymentType
 * call, setSelectedPaymentTypes skips both the default and the order token write.
 */
package bonus2

import androidx.lifecycle.MutableLiveData
import app.ui2.BaseViewModel
import booking.BookingState
import ru.zenvinex.core.main.model.PaymentType

class PaymentTypeViewModel(
    private val bookingRepo: BookingState
) : BaseViewModel() {

    private var selectedPaymentTypes: List<String>? = null

    private var gdsSelected = false
    private var acquiringSelected = false
    private var sofortSelected = false
    private var idealSelected = false
    private var acquiringSbpSelected = false
    private val paymentType = MutableLiveData<PaymentType>()

    /**
     * All flags are cleared first, so a new list replaces the old one; unknown strings and a null
     * list leave them all false.
     */
    private fun updateSelectedTypes(types: List<String>?) {
        gdsSelected = false
        acquiringSelected = false
        sofortSelected = false
        idealSelected = false
        acquiringSbpSelected = false

        types?.forEach { type ->
            when (type) {
                PaymentType.GDS.type -> gdsSelected = true
                PaymentType.ACQUIRING.type -> acquiringSelected = true
                PaymentType.SOFORT.type -> sofortSelected = true
                PaymentType.IDEAL.type -> idealSelected = true
                PaymentType.ACQUIRING_SBP.type -> acquiringSbpSelected = true
            }
        }
    }

    private fun selectAcquiring() {
        setPaymentType(PaymentType.ACQUIRING)
    }

    private fun updateSelectedPaymentType() {
        if (paymentType.value != null) {
            return
        }

        // Later checks overwrite earlier ones, so the priority is ACQUIRING_SBP, IDEAL, SOFORT,
        // ACQUIRING, GDS; with GDS and SOFORT offered, SOFORT wins.
        var payment: PaymentType? = null
        if (gdsSelected) payment = PaymentType.GDS
        if (acquiringSelected) payment = PaymentType.ACQUIRING
        if (sofortSelected) payment = PaymentType.SOFORT
        if (idealSelected) payment = PaymentType.IDEAL
        if (acquiringSbpSelected) payment = PaymentType.ACQUIRING_SBP
        setPaymentType(payment)
        // Only this default path hands the type string to bookingRepo, and nothing is written when
        // no flag matched.
        payment?.type?.let(bookingRepo::setOrderToken)
    }

    private fun selectGds() {
        setPaymentType(PaymentType.GDS)
    }

    private fun selectIdeal() {
        setPaymentType(PaymentType.IDEAL)
    }

    private fun selectAcquiringSbp() {
        setPaymentType(PaymentType.ACQUIRING_SBP)
    }

    private fun selectSofort() {
        setPaymentType(PaymentType.SOFORT)
    }

    /**
     * Null is ignored, and an equal value is not set again, so observers see only real changes.
     */
    private fun setPaymentType(type: PaymentType?) {
        type ?: return
        if (type != paymentType.value) {
            paymentType.value = type
        }
    }

    fun selectPaymentType(type: PaymentType?) {
        when (type) {
            PaymentType.GDS -> selectGds()
            PaymentType.ACQUIRING -> selectAcquiring()
            // Google Pay is stored as plain ACQUIRING; unlisted types and null leave the choice
            // unchanged.
            PaymentType.ACQUIRING_GOOGLE_PAY -> selectAcquiring()
            PaymentType.SOFORT -> selectSofort()
            PaymentType.IDEAL -> selectIdeal()
            PaymentType.ACQUIRING_SBP -> selectAcquiringSbp()
            else -> Unit
        }
    }

    fun setSelectedPaymentTypes(types: List<String>?) {
        selectedPaymentTypes = types
        updateSelectedTypes(types)
        updateSelectedPaymentType()
    }
}
