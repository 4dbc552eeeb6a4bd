package api.contract

import we.o_2

interface AppConfiguration2 : BankingRepository, AppThemeStore, MutableFlag {

    val appConfig: AppConfiguration
    /**
     * Gives both the current snapshot and a stream of later snapshots.
     */
    val configObservable: o_2<out AppConfiguration>
}
