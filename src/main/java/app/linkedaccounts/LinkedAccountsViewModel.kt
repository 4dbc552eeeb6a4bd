/*
 * Exposes the account's payment cards as UI models for a linked-accounts screen and keeps that
 * list current. Cards are read synchronously from the account when the view model is created,
 * after each bank-card screen returns, and when the account reports that the profile has finished
 * loading. Subscriptions are registered with the base class through add.
 */
package app.linkedaccounts

import account.session.AccountView
import androidx.lifecycle.MutableLiveData
import api.contract.AppConfiguration2
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import bankcard.BankCardData
import payment3.BankCardUiModel

class LinkedAccountsViewModel(
    private val account: AccountView,
    private val appConfigRepo: AppConfiguration2,
    private val router: AppRouter
) : BaseViewModel() {

    private val linkedAccounts = MutableLiveData<List<BankCardUiModel>>()
    val loading = MutableLiveData<Boolean>()

    /**
     * Reads the current cards first, then subscribes so that later profile loads refresh them.
     */
    init {
        loadAccounts()
        setupErrorHandling()
    }

    val accounts: MutableLiveData<List<BankCardUiModel>>
        get() = linkedAccounts

    private fun loadAccounts() {
        linkedAccounts.value = mapToAccountItems(account.getPaymentMethods())
    }

    fun enableAccountLinking() {
        // Passes true to loadProfile; the finish or error that follows is handled by the
        // subscription set up in init.
        account.loadProfile(true)
    }

    fun openBankCard() {
        val resultSubscription = router.navigateToAsync<Any>("BANK_CARD")
            .subscribe {
                loadAccounts()
            }
        add(resultSubscription)
    }

    fun openAccountAt(adapterPosition: Int) {
        // A position out of range or a missing card list gives null, so nothing opens.
        val uiLinkedAccount: BankCardData? = account.getPaymentMethods()?.getOrNull(adapterPosition)

        uiLinkedAccount?.let {
            val resultSubscription = router.navigateToAsync<Any>("BANK_CARD", it)
                .subscribe {
                    loadAccounts()
                }

            add(resultSubscription)
        }
    }

    // Reloads the cards once the account finishes loading; the loading flag is cleared either way.
    private fun setupErrorHandling() {
        add(account.subscribe(
            onError = {
                this@LinkedAccountsViewModel.loading.value = false
            },
            onProfileFinish = {
                loadAccounts()
                loading.value = false
            }
        ))
    }

    /**
     * Null input gives null; each card's payment system is found by matching its masked number,
     * and stays null when that number is null.
     */
    private fun mapToAccountItems(bankCards: List<BankCardData>?): List<BankCardUiModel>? {
        return bankCards?.map { card ->
            BankCardUiModel(
                number = card.maskedNumber(),
                expireMonth = card.cardMonth,
                expireYear = card.cardYear,
                paymentSystem = card.maskedNumber()?.let { number ->
                    appConfigRepo.findPaymentSystem { it.matches(number) }
                }
            )
        }
    }
}
