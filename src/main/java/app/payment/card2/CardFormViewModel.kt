/*
 * Holds a bank card form's state in two LiveData fields: cardFormState for flags such as submit
 * enablement and saving, cardDataState for the card fields. The constructor seeds both, from the
 * prefilled card if there is one and from an empty CardInfo otherwise. submitCard recomputes both
 * from the typed values, and setSaveCardChecked changes only the save choice. Both return early
 * while the states have no value.
 */
package app.payment.card2

import androidx.lifecycle.MutableLiveData
import app.ext2.setIfChanged
import app.ui2.BaseViewModel
import bankcard.BankCardData
import wy.CardInfo
import cardmapping.toCardInfo
import payment.card.PaymentCardViewState
import ru.zenvinex.core.main.model.Price

open class CardFormViewModel(
    val prefilledCard: BankCardData?,
    private val cardNumberMaxLength: Int,
    private val totalPrice: Price,
    isSignedIn: Boolean
) : BaseViewModel() {

    val cardFormState = MutableLiveData<PaymentCardViewState>()
    val cardDataState = MutableLiveData<CardInfo>()

    init {
        // only allows saving not pre-filled card
        val isNewCard = prefilledCard == null
        // The same value both allows saving and sets its default, so saving starts checked
        // whenever it is offered.
        val allowSavingCard = isNewCard && isSignedIn

        cardFormState.setValue(
            PaymentCardViewState(
                price = totalPrice,
                isSubmitEnabled = false,
                isNewCard = isNewCard,
                whetherToSaveCard = allowSavingCard,
                isAllowSavingCard = allowSavingCard
            )
        )

        cardDataState.setValue(prefilledCard?.toCardInfo() ?: CardInfo())
    }

    /**
     * Inclusive range: with a maximum of 19, lengths 16 to 19 pass, while 15 and 20 fail.
     */
    fun isCardNumberValid(cardNumber: String): Boolean =
        cardNumber.length in 16..cardNumberMaxLength

    fun submitCard(cardNumber: String, expireDate: String, holderName: String, cvv: String, saveCard: Boolean) {
        val state = cardFormState.value ?: return
        val dataState = cardDataState.value ?: return
        if (state.isNewCard) {
            val tooLong = cardNumber.length > cardNumberMaxLength
            // Example with a maximum of 19: a 20-digit number sets the warning and keeps submit
            // off; 19 digits with saveCard true enables submit.
            cardFormState.setIfChanged(state.copy(isSubmitEnabled = !tooLong && saveCard, hasNumberWarning = tooLong))
            cardDataState.setIfChanged(CardInfo(number = cardNumber, expireDate = expireDate, holder = holderName, cvv = cvv))
        } else {
            cardFormState.setIfChanged(state.copy(isSubmitEnabled = saveCard))
            // For a prefilled card only the CVV is taken from the input; number, date and holder
            // stay as prefilled.
            cardDataState.setIfChanged(dataState.copy(cvv = cvv))
        }
    }

    fun setSaveCardChecked(checked: Boolean) {
        val state = cardFormState.value ?: return
        cardFormState.setValue(state.copy(whetherToSaveCard = checked))
    }
}
