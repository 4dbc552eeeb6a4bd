package app.suggests.data

import app.ports.data.CityRepository
import app.route.model.RouteQuery
import app.suggest.CitySuggestService
import app.transport.codes.LocationCode
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class CitySuggestRepository(private val citiesDao: CityRepository) : CitySuggestService {

	override fun searchByText(text: String): Single<out List<RouteQuery.RouteLeg>> {
		return citiesDao.searchByText(text).applySchedulers()
	}

	override fun searchByCityCodes(cityCodes: Collection<LocationCode>): Single<out List<RouteQuery.RouteLeg>> {
		return citiesDao.findByCodes(cityCodes.map { it.code }).applySchedulers()
	}

	/**
	 * Only subscribeOn is applied, so results are not switched to Schedulers.computation() as the other searches
	 * are.
	 */
	override fun searchByBounds(latTop: Double, latBottom: Double, lonLeft: Double, lonRight: Double): Single<out List<RouteQuery.RouteLeg>> {
		return citiesDao.findInBounds(latTop, latBottom, lonLeft, lonRight)
				.subscribeOn(Schedulers.io())
	}

	override fun findFirstByText(text: String): Single<out RouteQuery.RouteLeg> {
		return citiesDao.findFirstByText(text).applySchedulers()
	}

	override fun findByCityCode(cityCode: LocationCode): Single<out RouteQuery.RouteLeg> {
		return citiesDao.findByCode(cityCode.code).applySchedulers()
	}

	/**
	 * Work is subscribed on Schedulers.io() and results are observed on Schedulers.computation(); every search here except
	 * searchByBounds uses this pair.
	 */
	private fun <T> Single<T>.applySchedulers() = subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())

}
