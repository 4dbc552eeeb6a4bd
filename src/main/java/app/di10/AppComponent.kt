package app.di10

import ui.mainscreen.MainScreenFragment

/**
 * Injects MainScreenFragment, with bindings built from the Dependencies given to create.
 */
interface AppComponent {

    /*
     * Factory *
     ***********/

    interface Factory {
        /**
         * Creates the component from its dependencies.
         */
        fun create(deps: Dependencies): AppComponent
    }

    /*
     * Properties and methods *
     **************************/

    fun inject(fragment: MainScreenFragment)

    /*
     * Companion *
     *************/

    companion object {
        /**
         * Builds the component from its dependencies.
         */
        fun create(deps: Dependencies): AppComponent {
            // Callers pass only Dependencies; the Dagger factory does the rest of the wiring.
            return DaggerAppComponent.factory().create(deps)
        }
    }
}
