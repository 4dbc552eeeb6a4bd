/*
 * Keeps the current TabsState in a BehaviorSubject seeded from the config available at
 * construction. Each config emission rebuilds the state on the main thread and publishes it only
 * when it differs from the current one. Account state and profile callbacks rebuild and publish it
 * unconditionally. The tab id getters read the latest value, so their results can change between
 * calls.
 */
package app.mainflow

import android.annotation.SuppressLint
import account.session.AccountView
import api.contract.AppConfiguration
import api.contract.AppConfiguration2
import app.navigation3.TabsHost
import app.navigation3.TabsState
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.android.schedulers.AndroidSchedulers

@SuppressLint("CheckResult")
class TabsStateStore(account: AccountView, private val configRepo: AppConfiguration2): TabsHost {
    /**
     * Declared above init so the subject exists before the callbacks registered there write to it.
     * The default value keeps getState's !! from failing.
     */
    private val stateSubject: BehaviorSubject<TabsState> = BehaviorSubject.createDefault(buildState(configRepo.appConfig))

    private fun buildState(config: AppConfiguration): TabsState {
        // Example: with hotels enabled, the last four values are 1, 3, 2, 4; without hotels they
        // become -1, 2, 1, 3.
        val isHotelsEnabled = config.isHotelTabAvailable

        // Without the hotels tab the tab positions after the first one move down by one
        return TabsState(
            isHotelsEnabled,
            0,
            if (isHotelsEnabled) 1 else -1,
            if (isHotelsEnabled) 3 else 2,
            if (isHotelsEnabled) 2 else 1,
            if (isHotelsEnabled) 4 else 3
        )
    }

    /**
     * Reads configRepo.appConfig rather than the last emitted config, and emits even when the
     * state is unchanged.
     */
    private fun refreshState() = stateFlow().onNext(buildState(configRepo.appConfig))

    init {
        configRepo.configObservable.observeOn(AndroidSchedulers.mainThread()).subscribe { config ->
            val newState = buildState(config)
            // The comparison uses TabsState's equals; an equal state is not re-emitted, so
            // subscribers see no repeat.
            if (getState() != newState){
                stateFlow().onNext(newState)
            }
        }
        account.subscribe(onStateUpdate = { refreshState() }, onProfileFinish = { refreshState() })
    }

    override val searchTabId: Int
        get() = getState().searchTabId
    override val hotelsTabId: Int
        get() = getState().hotelsTabId
    override val profileTabId: Int
        get() = getState().profileTabId
    override val chatTabId: Int
        get() = getState().chatTabId
    override val ordersTabId: Int
        get() = getState().ordersTabId

    override fun stateFlow(): BehaviorSubject<TabsState> = this.stateSubject

    /**
     * Cannot be null, because the subject was created with a default value and is only ever given
     * non-null states.
     */
    override fun getState(): TabsState = stateFlow().value!!
}
