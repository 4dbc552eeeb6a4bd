/*
 * Dagger component that injects PersonalDataFragment from a Dependencies instance; create wraps
 * the generated DaggerInjector factory so callers need not reference it.
 */
package app.di18

import dagger.Component
import personaldata.ui.PersonalDataFragment

@Component(dependencies = [Dependencies::class])
interface Injector {
    fun inject(fragment: PersonalDataFragment)

    companion object {
        fun create(deps: Dependencies): Injector {
            return DaggerInjector.factory().create(deps)
        }
    }

    @Component.Factory
    interface ComponentFactory {
        fun create(deps: Dependencies): Injector
    }
}
