package app.suggests.data

import app.ports.data.CountryStore
import app.route.model.Labels
import app.suggest.CitySuggestFeed
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class CountrySuggestRepository(
		private val countriesDao: CountryStore
) : CitySuggestFeed {

	/**
	 * Returns every entry from the store unfiltered, subscribed on Schedulers.io() and observed on
	 * Schedulers.computation().
	 */
	override val suggestions: Single<out List<Labels>>
		get() = countriesDao.getAll()
				.applySchedulers()

	private fun <T> Single<T>.applySchedulers() = subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())

}
