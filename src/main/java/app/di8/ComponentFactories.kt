/*
 * Injection gives VipStatusFragment a provider that builds a new BrasaLinViewModel on each get,
 * from eight members of Dependencies.
 */
package app.di8

import javax.inject.Provider
import vip.subscription.BrasaLinViewModel

/**
 * Builds the VIP status screen's component from [Dependencies].
 */
object ComponentFactories {
    fun factory(): DepsComponent.Factory = object : DepsComponent.Factory {
        override fun create(deps: Dependencies): DepsComponent = object : DepsComponent {
            override fun inject(who: app.state.VipStatusFragment) {
                // Nothing is built at injection time, and each get reads the deps properties at
                // that moment.
                who.viewModelProvider = Provider {
                    BrasaLinViewModel(
                        deps.account, deps.sessionStore, deps.settings, deps.localization2, deps.appConfig,
                        deps.storage, deps.userPrefs, deps.navigator3,
                    )
                }
            }
        }
    }
}
