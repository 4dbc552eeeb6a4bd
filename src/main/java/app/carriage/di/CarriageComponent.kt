/*
 * Injection component for the carriage feature: it injects one fragment type and is built from
 * CarriageDependencies through a Dagger-generated factory.
 */
package app.carriage.di

import app.fennonix.FennoNixFragment

interface CarriageComponent {

	fun inject(fragment: FennoNixFragment)

	companion object {

		/**
		 * Creates [CarriageComponent] with [CarriageDependencies] provided
		 */
		fun create(deps: CarriageDependencies): CarriageComponent {
			return DaggerCarriageComponent.factory().create(deps)
		}
	}

	interface ComponentBuilder {
		fun create(deps: CarriageDependencies): CarriageComponent
	}
}
