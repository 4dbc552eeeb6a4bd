/*
 * Builds Injector by hand: inject gives PersonalDataFragment a Provider that makes a new
 * PersonalDataViewModel on each get().
 */
package app.di18

import javax.inject.Provider
import personaldata.PersonalDataViewModel
import personaldata.ui.PersonalDataFragment

/** Injector as Dagger would generate it (the build runs no annotation processing). */
internal object DaggerInjector {
    fun factory(): Injector.ComponentFactory = object : Injector.ComponentFactory {
        override fun create(deps: Dependencies): Injector = object : Injector {
            override fun inject(fragment: PersonalDataFragment) {
                fragment.personalDataViewModelProvider = Provider {
                    // account is read as a property and the rest through getter calls, all made
                    // again at each get().
                    PersonalDataViewModel(deps.account, deps.networkState(), deps.appRouter(), deps.itemProvider(), deps.localizationSettingProvider())
                }
            }
        }
    }
}
