/*
 * Binds a card payment screen's views to CardPaymentViewModel. The public init and setup functions
 * wire listeners on the card form, the pay button and the save-card checkbox, and observeChanged
 * feeds the view model's summary, card and error streams back into those views. Most entry points
 * take a getUi lambda and resolve it each time they run, doing nothing when it yields null. User
 * input goes to the view model as card details, field validity, the save-card choice and payment
 * submission, and state comes back through setViewState and setCardInfo. The setup functions
 * resolve getUi at once, so they only take effect once the binding exists.
 */
package app.payment.card

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isVisible
import app.ui2.BaseFragment
import wy.CardInfo
import payment.card.PaymentCardViewState
import display.ScreenUtils
import app.ext2.hideKeyboard
import app.ext2.showSnackbarText
import java.util.Locale
import paymentsystem.PaymentCardBrand
import paymentsystem.PaymentSystem
import booking.flow2.InsuranceStrings
import ru.zenvinex.credit_card.view.CardViewDelegate
import ru.zenvinex.mainflow.databinding.FragmentPaymentBinding

/**
 * The listener is attached only if the binding and secureInfoView both resolve at call time;
 * otherwise nothing is registered and a later call is needed.
 */
private fun setupSecureInfo(
    fragment: BaseFragment,
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel,
) {
    getUi()?.secureInfoView?.setOnClickListener {
        onSecureInfoClicked(
            fragment,
            viewModel,
            it,
        )
    } ?: return
}

private fun onSecureInfoClicked(
    fragment: BaseFragment,
    viewModel: CardPaymentViewModel,
    view: View,
) {
    hideKeyboard(fragment.activity)
    // requireActivity throws when the fragment is detached, whereas hideKeyboard above receives
    // the nullable activity.
    ScreenUtils.hideStatusBar(fragment.requireActivity())
    viewModel.onBackPressed()
}

/**
 * Each stream handler is given getUi rather than a binding, so every emission looks up the current
 * binding and drops the update when there is none.
 */
fun observeChanged(
    fragment: BaseFragment,
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel,
) {
    fragment.observeViewModelStates(getUi, viewModel)
}

fun handleAccessDenied(fragment: BaseFragment, message: String) {
    fragment.handleAccessDeniedEvent(message)
}

fun applyCardInfo(getUi: () -> FragmentPaymentBinding?, cardInfo: CardInfo) {
    getUi()?.setCardInfo(cardInfo)
}

fun applyPaymentViewState(
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel,
    fragment: BaseFragment,
    state: PaymentCardViewState,
) {
    getUi()?.setViewState(viewModel, fragment, state, getUi)
}

fun setupPaymentButton(
    fragment: BaseFragment,
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel,
) {
    getUi()?.setupPaymentBtn(fragment, viewModel, getUi)
}

fun initPaymentCard(fragment: BaseFragment, getUi: () -> FragmentPaymentBinding?, viewModel: CardPaymentViewModel) {
    getUi()?.setupPaymentCard(fragment, getUi, viewModel)
}

fun forwardCardInfoChanged(
    viewModel: CardPaymentViewModel,
    binding: FragmentPaymentBinding,
    cardNumber: String,
    expireDate: String,
    holder: String,
    cvv: String,
) {
    onCardInfoChanged(viewModel, binding, cardNumber, expireDate, holder, cvv)
}

fun initRememberCard(
    fragment: BaseFragment,
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel,
) {
    getUi()?.setupRememberCardSwitch(fragment, getUi, viewModel)
}

fun initSecureInfo(
    fragment: BaseFragment,
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel,
) {
    setupSecureInfo(fragment, getUi, viewModel)
}

/**
 * summaryState drives the button and form flags, cardState may prefill the form, and errorMessage
 * becomes a snackbar.
 */
private fun BaseFragment.observeViewModelStates(getUi: () -> FragmentPaymentBinding?, viewModel: CardPaymentViewModel) {
    observeInView(viewModel.summaryState) { state ->
        applyPaymentViewState(getUi, viewModel, this, state)
    }
    observeInView(viewModel.cardState) { cardInfo ->
        applyCardInfo(getUi, cardInfo)
    }
    observeInView(viewModel.errorMessage) { message ->
        handleAccessDenied(this, message)
    }
}

/**
 * The message is shown only while the fragment has a view; with no view it is silently dropped.
 */
private fun BaseFragment.handleAccessDeniedEvent(message: String) {
    view?.let {
        it.showSnackbarText(message)
    }
}

/**
 * Validity flags go in number, expiry, holder, CVV order, which must match the parameter order of
 * onCardFieldsChanged.
 */
private fun FragmentPaymentBinding.submitCardDetails(getUi: () -> FragmentPaymentBinding?, viewModel: CardPaymentViewModel) {
    viewModel.onCardFieldsChanged(
        creditCardView.isNumberValid(),
        creditCardView.isExpireDateValid(),
        creditCardView.isHolderNameValid(),
        creditCardView.isCvvValid(),
    )
}

private fun FragmentPaymentBinding.setCardInfo(cardInfo: CardInfo) {
    // Prefills only a masked card and only into a blank number field. A masked card arriving while
    // the field is empty fills number, expiry and holder. If the user already typed a number, or
    // the card is not masked, the form is left unchanged. CVV is never set here.
    if (!cardInfo.isMaskedCard() || creditCardView.cardNumber.isNotBlank()) return
    with(creditCardView) {
        cardNumber = cardInfo.number
        expirationDate = cardInfo.expireDate
        holderName = cardInfo.holder
    }
}

private fun FragmentPaymentBinding.setViewState(
    viewModel: CardPaymentViewModel,
    fragment: BaseFragment,
    state: PaymentCardViewState,
    getUi: () -> FragmentPaymentBinding?,
) {
    with(state) {
        // The price is formatted by the view model and inserted into the localized button title.
        payButton.text = fragment.getString(
            InsuranceStrings.payButtonTitle,
            viewModel.formatPrice(price)
        )
        payButton.isEnabled = isSubmitEnabled
        creditCardView.sideOneEnabled = isNewCard
        payButton.isClickable = isSubmitEnabled
        agreementCheckBox.isVisible = isAllowSavingCard
        // Setting isChecked fires the checkbox's change listener when the value differs, so this
        // echoes whetherToSaveCard back to setSaveCardEnabled.
        agreementCheckBox.isChecked = whetherToSaveCard

        // While submission is disabled, a tap on the container re-sends the field validity flags.
        // Passing null once submission is enabled removes that listener.
        frameContainer.setOnClickListener(if (!isSubmitEnabled) {
            View.OnClickListener { onNumberWarningClicked(getUi, viewModel, it) }
        } else null)

        if (isNewCard) {
            // The warning's first character is title-cased in the default locale. A null message
            // clears any warning shown on the card view.
            val warning = if (hasNumberWarning) {
                fragment.getString(InsuranceStrings.cardNumberWarning)
                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            } else null

            creditCardView.setNumberWarningMessage(warning)
        } else {
            // For a card that is not new, the CVV field receives focus after 500 ms and the
            // options menu is rebuilt.
            creditCardView.postDelayed({ creditCardView.focusCvvField() }, 500L)
            fragment.activity?.invalidateOptionsMenu()
        }
    }
}

private fun onNumberWarningClicked(
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel,
    view: View,
) {
    getUi()?.submitCardDetails(getUi, viewModel)
}

private fun FragmentPaymentBinding.setupPaymentBtn(
    fragment: BaseFragment,
    viewModel: CardPaymentViewModel,
    getUi: () -> FragmentPaymentBinding?,
) {
    payButton.setOnClickListener {
        onPaymentButtonClicked(getUi, fragment, viewModel, it)
    }
}

private fun onPaymentButtonClicked(
    getUi: () -> FragmentPaymentBinding?,
    fragment: BaseFragment,
    viewModel: CardPaymentViewModel,
    view: View,
) {
    getUi()?.submitPayment(getUi, fragment, viewModel)
}

private fun FragmentPaymentBinding.submitPayment(
    getUi: () -> FragmentPaymentBinding?,
    fragment: BaseFragment,
    viewModel: CardPaymentViewModel,
) {
    // Fields and the pay button are disabled before the view model starts the payment, so the form
    // cannot change or be tapped again meanwhile. A later state with isSubmitEnabled can re-enable
    // the button.
    creditCardView.disableFields()
    payButton.isEnabled = false
    fragment.activity?.invalidateOptionsMenu()
    viewModel.submitPayment()
}

private fun FragmentPaymentBinding.setupPaymentCard(
    fragment: BaseFragment,
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel
) {
    // Both lookups defer to the view model's finders with a PAN predicate and return null when
    // nothing matches.
    creditCardView.cardViewDelegate = object : CardViewDelegate {
        override fun resolveBrand(pan: String): PaymentCardBrand? {
            return viewModel.findPaymentOption { it.matches(pan) }
        }

        override fun resolveCardInfo(pan: String): PaymentSystem? {
            return viewModel.findPaymentMethod { it.matches(pan) }
        }
    }
    creditCardView.onCardInfoChanged = { cardNumber, expireDate, holder, cvv ->
        forwardCardInfoChanged(viewModel, this, cardNumber, expireDate, holder, cvv)
    }
    // The view model receives field changes directly, and its length check decides whether a card
    // number counts as valid.
    creditCardView.fieldChangeListener = viewModel
    creditCardView.cardNumberValidator = viewModel::isCardNumberLengthValid
}

private fun onCardInfoChanged(
    viewModel: CardPaymentViewModel,
    binding: FragmentPaymentBinding,
    cardNumber: String,
    expireDate: String,
    holder: String,
    cvv: String,
) {
    // Raw field values are sent together with the card view's whole-form validity, read at the
    // moment of the change.
    viewModel.submitCardDetails(
        cardNumber,
        expireDate,
        holder,
        cvv,
        binding.creditCardView.isFormValid(),
    )
}

private fun FragmentPaymentBinding.setupRememberCardSwitch(
    fragment: BaseFragment,
    getUi: () -> FragmentPaymentBinding?,
    viewModel: CardPaymentViewModel,
) {
    // Toggles made by the user and by setViewState both reach the view model.
    agreementCheckBox.setOnCheckedChangeListener { button, isChecked ->
        button.onRememberCardToggled(isChecked, viewModel)
    }
}

private fun CompoundButton.onRememberCardToggled(
    isChecked: Boolean,
    viewModel: CardPaymentViewModel,
) {
    viewModel.setSaveCardEnabled(isChecked)
}
