/*
 * Holds one process-wide CyroviaComponent: initAndGet builds it once through
 * CyroviaFactoryHolder's factory, and instance only reads it afterwards.
 */
package app.cyrovia

import app.di2.ProfileDependencies
import app.di2.ScreenDependencies
import app.di2.SearchDependencies
import app.feature.di.DepsHolder

interface CyroviaComponent : CyroviaApi, SearchDependencies, ScreenDependencies,
	ProfileDependencies {

	interface Factory {
		fun create(deps: CyroviaDependencies, booking: DepsHolder): CyroviaComponent
	}

	companion object {

		@Volatile
		private var inst: CyroviaComponent? = null

		val instance: CyroviaComponent
			get() = inst ?: error("You must call 'initAndGet' method before!")

		fun initAndGet(deps: CyroviaDependencies, booking: DepsHolder): CyroviaComponent {
			// Double-checked locking: the unlocked read skips the lock once built, and the locked
			// re-read stops two threads building two components; later calls ignore their
			// arguments.
			return inst ?: synchronized(this) {
				inst ?: factory().create(deps, booking).also { inst = it }
			}
		}

		fun factory(): Factory {
			return CyroviaFactoryHolder.factory()
		}

	}

}
