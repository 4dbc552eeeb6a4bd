/*
 * Base for card payment screens that mark the window secure from onCreate until onDestroy and pass
 * the form to a view model that the subclass supplies. The subclass must assign paymentCardView
 * before submitCardPayment or fillCardInfo runs, since both read it. Submission forwards the raw
 * fields together with the form's own validity. Saved card data is copied in only to an empty
 * form.
 */
package bankcard.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.LayoutRes
import app.ui2.BaseFragment
import wy.CardInfo
import app.payment.card2.CardFormViewModel
import ru.zenvinex.credit_card.view.CreditCardView

abstract class BaseCardPaymentFragment(@LayoutRes layoutResId: Int) : BaseFragment(layoutResId) {

    lateinit var paymentCardView: CreditCardView

    abstract fun getPaymentViewModel(): CardFormViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the card data out of screenshots and the recent apps screen
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onDestroy() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        super.onDestroy()
    }

    fun setProcessing(processing: Boolean) {
        getPaymentViewModel().setSaveCardChecked(processing)
    }

    fun submitCardPayment(cardNumber: String, expireDate: String, holderName: String, cvv: String) {
        getPaymentViewModel().submitCard(cardNumber, expireDate, holderName, cvv, paymentCardView.isFormValid())
    }

    /**
     * Returns early unless the card is masked and no number has been typed, so user input is never
     * overwritten.
     */
    fun fillCardInfo(cardInfo: CardInfo) {
        if (!(cardInfo.isMaskedCard() && paymentCardView.cardNumber.isBlank())) {
            return
        }
        paymentCardView.apply {
            cardNumber = cardInfo.number
            expirationDate = cardInfo.expireDate
            holderName = cardInfo.holder
        }
    }
}
