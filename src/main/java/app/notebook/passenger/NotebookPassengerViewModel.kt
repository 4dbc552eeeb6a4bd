/*
 * Loads the account's passengers and publishes them through LiveData for the view, together with
 * an error and a loading flag. loadPassengers starts the stream. Taps either hand a passenger back
 * to a waiting requester through the router or open the editor, and the editor is only opened
 * after the connectivity check passes.
 */
package app.notebook.passenger

import account.session.AccountView
import app.account.api2.AccountService
import app.core.NetworkState
import app.navigation3.AppRouter
import app.passenger.edit.PassengerEditListener
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import ru.zenvinex.api.account.model.account_get.Passenger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotebookPassengerViewModel(
    private val account: AccountView,
    private val notebookAnalytics: PassengerEditListener,
    private val router: AppRouter,
    private val accountService: AccountService,
    private val connectivityMonitor: NetworkState,
    private val passengerRequestId: Int
) : BaseViewModel() {

    val passengersLiveData = MutableLiveData<List<Passenger>>()
    /**
     * Null means no error, and showPassengers clears it on every successful emission.
     */
    val errorLiveData = MutableLiveData<Throwable>()
    val loadingState = app.ui.helpers.SingleLiveEvent<Boolean>()

    interface Factory {
        fun create(passengerRequestId: Int): NotebookPassengerViewModel
    }

    /**
     * When offline this already routes to the internet-required dialog before returning false, so
     * callers only need to stop.
     */
    private fun checkConnectivity(): Boolean {
        return if (connectivityMonitor.isConnected) {
            true
        } else {
            router.navigateTo("DIALOG_INTERNET_REQUIRED", null)
            false
        }
    }

    fun onPassengerSelected(passenger: Passenger) {
        // -1 means the screen was not opened to pick a passenger for a result
        if (passengerRequestId == -1) {
            openEditor(passenger)
        } else {
            // Any other id means a caller is waiting for a passenger, so the choice is delivered
            // as that id's result instead of opening the editor.
            router.setResult(passengerRequestId, passenger)
        }
    }

    fun onAddPassengerClick() {
        openEditor(null)
    }

    private fun openEditor(passenger: Passenger?) {
        // When offline, neither the analytics event nor the navigation happens.
        if (!checkConnectivity()) return

        val action = if (passenger == null) {
            PassengerEditListener.PassengerEditAction.ADD
        } else {
            PassengerEditListener.PassengerEditAction.EDIT
        }
        // A null passenger is reported as ADD and a non-null one as EDIT, along with the account's
        // currency and language.
        notebookAnalytics.onPassengerAction(action, account.currency, account.language, passenger)
        router.navigateTo("NOTEBOOK_PASSENGER", passenger)
    }

    private fun showPassengers(passengers: List<Passenger>) {
        errorLiveData.value = null
        loadingState.value = false
        passengersLiveData.value = passengers
    }

    /**
     * Without a token it reports a bare Exception and leaves the loading flag untouched. Otherwise
     * it subscribes to the stored passenger list and registers the subscription with add.
     */
    fun loadPassengers() {
        val token = account.getToken()
        if (token == null) {
            errorLiveData.value = Exception()
            return
        }

        loadingState.value = true
        add(
            account.observePassengers()
                .distinctUntilChanged()
                .flatMap { savedPassengers: List<Passenger> ->
                    loadingState.postValue(true)
                    // An empty stored list triggers a network fetch whose result is written back
                    // with setPassengers, while a non-empty list passes through as is. postValue
                    // is used because this lambda may run off the main thread, since subscription
                    // happens on io. A trailing distinctUntilChanged drops a list equal to the one
                    // last shown.
                    if (savedPassengers.isEmpty()) {
                        accountService.getPassengers(token)
                            .toObservable()
                            .doOnNext { fetchedPassengers ->
                                loadingState.postValue(false)
                                account.setPassengers(fetchedPassengers)
                            }
                    } else {
                        loadingState.postValue(false)
                        Observable.just(savedPassengers)
                    }
                }
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    this::showPassengers,
                    { error ->
                        errorLiveData.value = error
                        // Clears the loading flag so a failed load does not leave it showing.
                        loadingState.value = false
                    }
                )
        )
    }

    companion object
}
