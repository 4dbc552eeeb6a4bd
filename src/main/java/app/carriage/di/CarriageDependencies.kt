/*
 * Declares the ten values a carriage component takes from outside, among them the account view,
 * router, list provider and passenger form callback. A nested Provider, itself a ComponentHolder,
 * has one method that returns this whole set, so its holder can supply it to
 * CarriageComponent.create.
 */
package app.carriage.di

import app.account.api2.AccountService
import app.core.NetworkState
import app.localization2.LocalizationSettingProvider
import app.navigation3.AppRouter
import app.params.ListProvider
import app.suggest.CountryByCodeSource
import airlines.AirlinesRepo
import account.session.AccountView
import app.traveller2.TravellerComponent
import passenger.form.PassengerFormCallback
import di.ComponentHolder

interface CarriageDependencies {

	/**
	 * Defines an interface for classes that can provide all [CarriageDependencies].
	 */
	interface Provider : ComponentHolder {
		fun provideCarriageDependencies(): CarriageDependencies
	}

	val account: AccountView
	val api: LocalizationSettingProvider
	val resources: TravellerComponent
	val router: AppRouter
	val carriageSearch: CountryByCodeSource
	val locale: NetworkState
	val listProvider: ListProvider
	val passengerStorage: AirlinesRepo
	val storage: AccountService
	val passengerFormCallback: PassengerFormCallback
}
