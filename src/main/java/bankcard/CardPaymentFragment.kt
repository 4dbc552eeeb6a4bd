/*
 * The arguments carry an AppRouter.ActionRequest whose data map holds an optional card and the
 * price, and the presenter is built from them on first use. The views pass card input, the
 * agreement checkbox and submit to the presenter. Its three live-data streams set the prefilled
 * card, the form controls and error toasts. Both the toolbar's back and submit leave the screen
 * right away.
 */
package bankcard

import account.session.AccountView
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.account.api2.AccountService
import app.ext2.withArguments
import app.navigation3.AppRouter
import app.payment.card2.CardFormViewModel
import app.payment.card2.PaymentCardPresenter
import bankcard.ui.BaseCardPaymentFragment
import creditcard.CreditCardLayouts
import di.get
import di.graphViewModel
import paymentanalytics.AnalyticsAware
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.credit_card.databinding.CreditCardFragmentFillCardBinding

/**
 * The card form a payment opens ("FILL_CARD"): a saved card comes prefilled, a new one may be
 * kept on the account, and the card goes back to the router under the request's id.
 */
class CardPaymentFragment : BaseCardPaymentFragment(CreditCardLayouts.credit_card_fragment_fill_card) {

    /**
     * Created on first access from onViewCreated. The arguments must hold a request whose data is
     * a map with a Price under PARAM_PRICE, or the casts throw. A missing card entry gives null,
     * so the form opens empty.
     */
    private val viewModel: PaymentCardPresenter by lazy {
        val request = requireArguments().getSerializable(ARG_REQUEST) as AppRouter.ActionRequest
        val params = request.data as Map<*, *>
        graphViewModel {
            PaymentCardPresenter(
                request.id,
                params[PARAM_BANK_CARD] as BankCardData?,
                params[PARAM_PRICE] as Price,
                get<AppRouter>(),
                get<AccountView>(),
                get<AccountService>(),
                get<AnalyticsAware>(),
            )
        }
    }

    override fun getPaymentViewModel(): CardFormViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = CreditCardFragmentFillCardBinding.bind(view)
        paymentCardView = ui.creditCardView
        // Leaving from the toolbar logs the payment as skipped before the screen closes.
        ui.toolbar.setNavigationOnClickListener {
            viewModel.logPaymentSkipped()
            navigateBack()
        }
        // Every edit passes all four field values at once to the base class's submitCardPayment.
        ui.creditCardView.onCardInfoChanged = { number, date, holder, cvv ->
            submitCardPayment(number, date, holder, cvv)
        }
        // The save-card checkbox drives the base class's processing flag directly, not the
        // presenter.
        ui.agreementCheckBox.setOnCheckedChangeListener { _, checked -> setProcessing(checked) }
        // The screen closes right after the presenter is told, without waiting for any result of
        // the submit.
        ui.submitButton.setOnClickListener {
            viewModel.onSubmitClicked()
            navigateBack()
        }
        viewModel.cardDataState.observe(viewLifecycleOwner) { fillCardInfo(it) }
        // Setting isChecked fires the checkbox listener above whenever the value actually changes,
        // so a state update can also call setProcessing.
        viewModel.cardFormState.observe(viewLifecycleOwner) { state ->
            ui.submitButton.isEnabled = state.isSubmitEnabled
            ui.agreementCheckBox.isVisible = state.isAllowSavingCard
            ui.agreementCheckBox.isChecked = state.whetherToSaveCard
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * newInstance returns null for any data that is not a request whose map has a Price under
     * PARAM_PRICE, so the presenter's price cast cannot fail. The card entry is not checked there.
     */
    companion object {
        private const val ARG_REQUEST = "ARG_REQUEST"
        private const val PARAM_BANK_CARD = "PARAM_BANK_CARD"
        private const val PARAM_PRICE = "PARAM_PRICE"

        /** Opens only for a request whose parameters carry the price to pay. */
        fun newInstance(data: Any?): CardPaymentFragment? = (data as? AppRouter.ActionRequest)
            ?.takeIf { (it.data as? Map<*, *>)?.get(PARAM_PRICE) is Price }
            ?.let { CardPaymentFragment().withArguments(ARG_REQUEST to it) }
    }
}
