package app.di18

import personaldata.ui.PersonalDataFragment

interface Injector {
    fun inject(fragment: PersonalDataFragment)

    companion object {
        // Builds the graph through the generated Dagger factory; deps supplies every external
        // binding.
        fun create(deps: Dependencies): Injector {
            return DaggerInjector.factory().create(deps)
        }
    }

    interface ComponentFactory {
        fun create(deps: Dependencies): Injector
    }
}
