/*
 * Shows one bank card in one of two modes: read-only, for a card passed in the arguments, with a
 * button that removes it, or editable, for a new card that is submitted to the view model.
 * onPreCreate builds a component from a provider it looks up and injects the view model factory
 * and card view delegate. The view model is then created lazily from that factory with the request
 * id. onViewCreated sets up the card view, toolbar and mode, then observes the loading and error
 * streams to drive the loader and snackbars.
 */
package bankcard.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.ui2.BaseFragment
import app.ui2.ViewModelFactory
import app.ui2.getOrCreateViewModel
import by.kirich1409.viewbindingdelegate.viewBinding
import app.di19.AppDependencies as BankCardDependencies
import app.di19.FeatureComponent as BankCardComponent
import javax.inject.Inject
import app.navigation3.AppRouter
import ru.zenvinex.credit_card.R
import ru.zenvinex.credit_card.databinding.CreditCardFragmentBankCardBinding
import app.payment.card2.PaymentCardViewModel as BankCardViewModel
import ru.zenvinex.credit_card.view.CardViewDelegate
import bankcard.BankCardData
import app.ext2.hideKeyboard
import app.ext2.lazyIntArgument
import app.ext2.showSnackbarText
import app.ext2.toErrorViewState
import app.ext2.withBundleArguments

class BankCardFragment : BaseFragment(R.layout.credit_card_fragment_bank_card) {
    @Inject
    lateinit var viewModelFactory: BankCardViewModel.PaymentCardViewModelFactory

    @Inject
    lateinit var creditCardViewDelegate: CardViewDelegate

    /**
     * Null when the argument is absent; newInstance stores a payload only if it is a BankCardData,
     * otherwise null.
     */
    private val card by lazy { arguments?.getSerializable(ARG_BANK_CARD) as BankCardData? }

    private val ui by viewBinding(CreditCardFragmentBankCardBinding::bind)

    private val requestId: Int by lazyIntArgument(ARG_REQUEST_ID)

    /**
     * Lazy, so the first access must come after onPreCreate has injected viewModelFactory, which
     * provideViewModel needs.
     */
    private val viewModel: BankCardViewModel by lazy {
        getOrCreateViewModel(
            ViewModelFactory(BankCardViewModel::class.java, ::provideViewModel),
            BankCardViewModel::class.java
        )
    }

    // Walks up the parent fragments, then the activity and the application, looking for the dependencies provider
    private val component: BankCardComponent by lazy {
        val fragment: Fragment = this
        var parent: Fragment? = fragment.parentFragment
        val searchLog = StringBuffer()
        if (parent != null) {
            searchLog.append("Searching suitable parent fragment from ${parent::class.simpleName} with steps:")
        } else {
            searchLog.append("Fragment ${fragment::class.simpleName} has not parent fragment.")
        }
        // Stops at the nearest ancestor fragment that implements the provider, or with null once
        // the root fragment is passed.
        while (parent != null && parent !is BankCardDependencies.Provider) {
            parent = parent.parentFragment
            if (parent != null) {
                searchLog.append(" ${parent::class.simpleName} ")
            }
        }
        // The log ends with ':' only when the loop added no class names after the opening text.
        if (searchLog.endsWith(':')) {
            searchLog.append(" No steps, ${BankCardDependencies.Provider::class.simpleName} not found")
        }
        val activity = fragment.activity
        val application = activity?.application
        searchLog.append("\n").append(
            "Fragment activity is ${if (activity != null) activity::class.simpleName else "not found"}" +
                " and application ${if (application != null) application::class.simpleName else "app class not found"}"
        )
        // The nearest provider fragment wins, then the activity, then the application. The log is
        // built only for the exception thrown when none of them qualifies.
        val provider: Any = when {
            parent != null -> parent
            activity is BankCardDependencies.Provider -> activity
            application is BankCardDependencies.Provider -> application
            else -> {
                val log = searchLog.toString()
                throw IllegalStateException(
                    "Can not find suitable dagger provider ${BankCardDependencies.Provider::class.simpleName} for $fragment, search log: \n $log"
                )
            }
        }
        // The cast holds because a non-null parent left by the loop is always a provider.
        BankCardComponent.create((provider as BankCardDependencies.Provider).provideBankCardDependencies())
    }

    /**
     * Set only from a saved card's id and passed to removeBankCard; it stays null in new-card
     * mode.
     */
    private var cardToken: String? = null

    companion object {
        const val ARG_BANK_CARD = "arg_bank_card"
        const val ARG_REQUEST_ID = "arg_request_id"

        /**
         * Returns null unless data is an ActionRequest. A payload that is not a BankCardData still
         * gives a fragment, which opens in new-card mode.
         */
        fun newInstance(data: Any?): BankCardFragment? {
            val actionRequest = data as? AppRouter.ActionRequest ?: return null
            val requestId = actionRequest.requestId
            val card = actionRequest.payload as? BankCardData
            return BankCardFragment().withBundleArguments(ARG_REQUEST_ID to requestId, ARG_BANK_CARD to card)
        }
    }

    override fun onPreCreate() {
        component.injectCardView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the card data out of screenshots and the recent apps screen
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * The keyboard is hidden before the superclass pause runs.
     */
    override fun onPause() {
        hideKeyboard(activity)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ui.creditCardView.cardViewDelegate = creditCardViewDelegate
        setupToolbar()
        initViews()
        observeViewModel()
    }

    private fun observeViewModel() {
        // Each stream is observed through observeInViewChanges. Errors that toErrorViewState maps
        // to null show nothing.
        observeInViewChanges(viewModel.loading) {
            ui.loaderView.isVisible = it
        }
        observeInViewChanges(viewModel.errorEvent) { error ->
            toErrorViewState(error)?.let { errorInfo ->
                ui.creditCardView.showSnackbarText(errorInfo.message, R.color.snackbar_background)
            }
        }
        observeInViewChanges(viewModel.errorMessage) {
            ui.creditCardView.showSnackbarText(it, R.color.snackbar_background)
        }
    }

    private fun provideViewModel(): BankCardViewModel = viewModelFactory.create(requestId)

    /**
     * Nothing is sent unless the form is valid. "07/25" splits into month "07" and year "25".
     * Without a '/', both substring calls return the whole string.
     */
    private fun submitCard() {
        if (!ui.creditCardView.isFormValid()) return
        viewModel.addBankCard(
            ui.creditCardView.cardNumber,
            ui.creditCardView.holderName,
            ui.creditCardView.expirationDate.substringBefore('/'),
            ui.creditCardView.expirationDate.substringAfter('/')
        )
    }

    private fun initViews() {
        // CVV entry is off in both modes.
        ui.creditCardView.cvvEnabled = false
        // showSavedCard returns Unit, never null, so the new-card branch runs only when card is
        // null.
        card?.let { showSavedCard(it) } ?: showNewCardMode()
    }

    private fun deleteCard() {
        viewModel.removeBankCard(cardToken)
    }

    /**
     * The form is filled but side one is disabled. A null number or holder becomes "". A month 7
     * and year 25 show as "7/25". The visible back button deletes the card.
     */
    private fun showSavedCard(card: BankCardData) {
        with(ui) {
            submitButton.isVisible = false
            backButton.isVisible = true
            cardToken = card.id
            creditCardView.apply {
                sideOneEnabled = false
                cardNumber = card.cardNumber ?: ""
                expirationDate = "${card.cardMonth}/${card.cardYear}"
                holderName = card.holder ?: ""
            }
            backButton.setOnClickListener { deleteCard() }
        }
    }

    private fun setupToolbar() {
        setupToolbar(ui.toolbar, title = "", enableArrowUp = true)
    }

    private fun showNewCardMode() {
        with(ui) {
            backButton.isVisible = false
            submitButton.isVisible = true
            creditCardView.sideOneEnabled = true
            submitButton.setOnClickListener { submitCard() }
            // Starts disabled, then is recomputed from isFormValid on every change. The four
            // changed values themselves are ignored.
            submitButton.isEnabled = false
            creditCardView.onCardInfoChanged = { _: String, _: String, _: String, _: String ->
                submitButton.isEnabled = creditCardView.isFormValid()
            }
            // Focuses the number field after a 100 ms delay rather than immediately.
            creditCardView.postDelayed({
                creditCardView.focusNumberField()
            }, 100)
        }
    }
}
