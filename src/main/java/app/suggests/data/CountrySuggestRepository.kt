package app.suggests.data

import app.ports.data.CountryStore
import app.route.model.Labels
import app.suggest.CitySuggestFeed
import uf.a_2
import we.v_2

class CountrySuggestRepository(
		private val countriesDao: CountryStore
) : CitySuggestFeed {

	/**
	 * Returns every entry from the store unfiltered, subscribed on a_2.c() and observed on
	 * a_2.a().
	 */
	override val suggestions: v_2<out List<Labels>>
		get() = countriesDao.getAll()
				.applySchedulers()

	private fun <T> v_2<T>.applySchedulers() = subscribeOn(a_2.c()).observeOn(a_2.a())

}
