/*
 * Dagger component built from Dependencies that injects PersonsAndRoomsFragment; create goes
 * through the factory so callers never touch DaggerFeature directly.
 */
package app.feature

import app.passengers.ui.PersonsAndRoomsFragment
import dagger.Component

@Component(dependencies = [Dependencies::class])
interface Feature {
    fun attach(fragment: PersonsAndRoomsFragment)

    @Component.Factory
    interface Factory {
        fun create(deps: Dependencies): Feature
    }

    companion object {
        fun create(deps: Dependencies): Feature = DaggerFeature.factory().create(deps)
    }
}
