package api.contract

import io.reactivex.Observable

interface AppConfiguration2 : AppConfiguration, BankingRepository, AppThemeStore, MutableFlag {

    override val appConfig: AppConfiguration
    /**
     * Gives both the current snapshot and a stream of later snapshots.
     */
    override val configObservable: Observable<out AppConfiguration>

    // The current configuration and its stream under the names other callers use.
    val config: AppConfiguration get() = appConfig
    val configuration: AppConfiguration get() = appConfig
    fun observeConfiguration(): Observable<out AppConfiguration> = configObservable
    fun observeAppConfig(): Observable<out AppConfiguration> = configObservable

    /** The roaming-orders refresh flag MutableFlag keeps. */
    var isRoamingOrdersRefresh: Boolean
        get() = isFilterInQuickFiltersPlaced
        set(value) {
            isFilterInQuickFiltersPlaced = value
        }
}
