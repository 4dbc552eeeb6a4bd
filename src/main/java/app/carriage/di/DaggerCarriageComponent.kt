package app.carriage.di

import app.account.documents.DefaultDocumentFilter
import app.account.documents.FennoNixUpdaterImpl
import app.fennonix.FennoNixFragment
import passenger.edit.PassengerEditViewModel
import ru.zenvinex.api.account.model.account_get.Passenger

/**
 * CarriageComponent as Dagger would generate it (the build runs no annotation processing): the
 * passenger profile fragment gets a factory of its view model over CarriageDependencies.
 */
internal object DaggerCarriageComponent {

	fun factory(): CarriageComponent.ComponentBuilder = object : CarriageComponent.ComponentBuilder {
		override fun create(deps: CarriageDependencies): CarriageComponent = Impl(deps)
	}

	private class Impl(private val deps: CarriageDependencies) : CarriageComponent {
		override fun inject(fragment: FennoNixFragment) {
			fragment.profilePassengerViewModelFactory = object : PassengerEditViewModel.Factory {
				override fun create(requestId: Int?, originPassenger: Passenger?) = PassengerEditViewModel(
					deps.account, deps.passengerFormCallback, deps.router, FennoNixUpdaterImpl(deps.passengerStorage, deps.storage),
					deps.locale, deps.resources, deps.api, deps.listProvider, deps.carriageSearch, DefaultDocumentFilter(),
					requestId, originPassenger,
				)
			}
		}
	}
}
