/*
 * Adds and removes bank cards on the user's account and reports the outcome to the screen. Both
 * actions first check connectivity and open an internet-required dialog when offline; removal also
 * waits for a confirmation dialog. The service call then runs through subscribeCards. That method
 * drives the loading flag, stores the returned card list on the account and closes the screen with
 * a Unit result on success. Failures go to errorMessage for access-denied errors and to errorEvent
 * otherwise.
 */
package app.payment.card2

import account.session.AccountView
import androidx.lifecycle.MutableLiveData
import app.account.api2.AccountService
import app.core.NetworkState
import app.navigation3.AppRouter
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import bankcard.BankCardData
import ru.zenvinex.core.error.AccountException
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PaymentCardViewModel(
    val requestId: Int,
    private val account: AccountView,
    private val router: AppRouter,
    private val accountDataSource: AccountService,
    private val connectivityMonitor: NetworkState
) : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val errorEvent = SingleLiveEvent<Throwable>()
    val errorMessage = SingleLiveEvent<String>()

    /**
     * Adding gives AddPaymentCardException and removing gives DeletePaymentCardException, so the
     * screen can tell which action failed.
     */
    private fun notifyCardError(addNewCard: Boolean) {
        errorEvent.setValue(
                if (addNewCard) {
                    AccountException.AddPaymentCardException()
                } else {
                    AccountException.DeletePaymentCardException()
                })
    }

    /**
     * The call runs on the io scheduler and its result arrives on the main thread, where the
     * setValue calls below run. Loading is cleared on both paths before the result or error is
     * sent.
     */
    private fun subscribeCards(single: Single<List<BankCardData>>, addNewCard: Boolean) {
        loading.setValue(true)
        val disposable = single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { bankCards ->
                            account.setPaymentMethods(bankCards)
                            loading.setValue(false)
                            router.setResult(requestId, Unit)
                        },
                        {
                            loading.setValue(false)
                            if (it is AccountException.AccessDeniedException) {
                                errorMessage.setValue(it.message)
                            } else {
                                notifyCardError(addNewCard)
                            }
                        }
                )
        add(disposable)
    }

    fun addBankCard(cardNumber: String, cardHolder: String, expirationMonth: String, expirationYear: String) {
        if (connectivityMonitor.isConnected) {
            // Without a token the call ends silently and loading is never set.
            val token = account.token ?: return
            val card = BankCardData(
                    holder = cardHolder,
                    cardNumber = cardNumber,
                    cardYear = expirationYear,
                    cardMonth = expirationMonth
            )
            subscribeCards(accountDataSource.addBankCard(token, card), true)
        } else {
            router.openDialog("DIALOG_INTERNET_REQUIRED")
        }
    }

    fun removeBankCard(id: String?) {
        if (connectivityMonitor.isConnected) {
            // Asks for confirmation first; only the dialog's remove button (action 0) goes on to remove the card.
            val disposable = router.openAsync<Int>("DIALOG_REMOVE_PAYMENT_CARD").subscribe { action ->
                if (action == 0) {
                    // The token is read when the user confirms, not when the dialog opened; a null
                    // id or token does nothing.
                    val token = account.token
                    if (id != null && token != null) {
                        subscribeCards(accountDataSource.removeBankCard(token, id), false)
                    }
                }
            }
            add(disposable)
        } else {
            router.openDialog("DIALOG_INTERNET_REQUIRED")
        }
    }

    /**
     * Creates the view model from a requestId alone, which becomes the key of its router result.
     */
    interface PaymentCardViewModelFactory {
        fun create(requestId: Int): PaymentCardViewModel
    }
}
