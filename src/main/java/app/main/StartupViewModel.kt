/*
 * Startup state holder for activities. Construction runs the startup initializer, subscribes to
 * checking results and connectivity on the io scheduler, delivers them on the main thread into
 * LiveData the activity observes, and seeds connectivity with the current value. Onboarding states
 * flow only after emitStartSignal. Location controller calls are delegated to the injected
 * controller, and each subscription is registered through add.
 */
package app.main

import account.session.AccountView
import app.analytics3.setSplitScreenEnabled
import app.analytics8.AnalyticsService
import app.core.NetworkState
import app.ext2.emitUnitSubject
import app.ext2.setIfChanged
import app.navigation3.AppRouter
import app.initializer.Initializable
import app.res.layout.StateListener
import app.ui.helpers.SingleLiveEvent
import app.ui2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import location.LocationController
import notification2.NotificationType
import onboarding.OnboardingActions
import ru.zenvinex.checking.CheckingResult
import ru.zenvinex.checking.PendingCheckingManager
import smartlock.SmartLockHelper
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.SingleSubject
import io.reactivex.android.schedulers.AndroidSchedulers

class StartupViewModel @Inject constructor(
    startUpInitializeLocalizationDelegate: LocationController,
    private val account: AccountView,
    private val appRouter: AppRouter,
    val analytics: AnalyticsService,
    val smartLockHelper: SmartLockHelper,
    val supportChat: StateListener,
    private val onboardingRepository: OnboardingActions,
    startupInitializer: Initializable,
    checkingWorkerManager: PendingCheckingManager,
    connectivityMonitor: NetworkState,
) : BaseViewModel(), LocationController by startUpInitializeLocalizationDelegate {

    val checkingResults = SingleLiveEvent<CheckingResult>()
    val unitEvents = SingleLiveEvent<Unit>()
    val onboardingStates = SingleLiveEvent<NotificationType>()
    val connectivityState = MutableLiveData<Boolean>()
    /**
     * A SingleSubject takes only one success, so calls to emitStartSignal after the first are
     * ignored and onboarding is subscribed at most once.
     */
    private val startSignal = SingleSubject.create<Unit>()

    init {
        startupInitializer.initialize()

        add(
            checkingWorkerManager.getResults()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { checkingResults.setIfChanged(it) }
        )

        // A second, separate subscription to the same results. It emits a unit event only for
        // Success results that arrive while the account is loading.
        add(
            checkingWorkerManager.getResults()
                .filter { account.isLoading && it is CheckingResult.Success }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { unitEvents.emitUnitSubject() }
        )

        add(
            connectivityMonitor
                .observeSsid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { connectivityState.value = it }
        )

        // Seeded right away so observers get a state before the first SSID emission arrives.
        connectivityState.value = connectivityMonitor.isConnected

        observeOnboardingState()
    }

    /**
     * The order token goes straight to the router as the page to open.
     */
    fun navigateToOrder(orderToken: String) {
        appRouter.openWebPage(orderToken)
    }

    fun updateMultiWindowAnalytics(isInMultiWindowMode: Boolean) {
        analytics.setSplitScreenEnabled(
            isInMultiWindowMode
        )
    }

    fun emitStartSignal() {
        startSignal.onSuccess(Unit)
    }

    /**
     * Nothing is observed until the start signal fires. SHOWN states are filtered out. postValue
     * is used because this chain has no observeOn, and an error is printed and ends the stream.
     */
    private fun observeOnboardingState() {
        add(
            startSignal
                .flatMapObservable {
                    onboardingRepository
                        .observeScreenState()
                        .toObservable()
                }
                .filter { onboardingState -> onboardingState != NotificationType.SHOWN }
                .subscribeBy(
                    onError = Throwable::printStackTrace,
                    onNext = onboardingStates::postValue
                )
        )
    }
}
