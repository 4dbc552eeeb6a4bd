package app.suggests.data

import app.ports.data.CityRepository
import app.route.model.RouteQuery
import app.suggest.CitySuggestService
import app.transport.codes.LocationCode
import uf.a_2
import we.v_2

class CitySuggestRepository(private val citiesDao: CityRepository) : CitySuggestService {

	override fun searchByText(text: String): v_2<out List<RouteQuery.RouteLeg>> {
		return citiesDao.searchByText(text).applySchedulers()
	}

	override fun searchByCityCodes(cityCodes: Collection<LocationCode>): v_2<out List<RouteQuery.RouteLeg>> {
		return citiesDao.findByCodes(cityCodes.map { it.code }).applySchedulers()
	}

	/**
	 * Only subscribeOn is applied, so results are not switched to a_2.a() as the other searches
	 * are.
	 */
	override fun searchByBounds(latTop: Double, latBottom: Double, lonLeft: Double, lonRight: Double): v_2<out List<RouteQuery.RouteLeg>> {
		return citiesDao.findInBounds(latTop, latBottom, lonLeft, lonRight)
				.subscribeOn(a_2.c())
	}

	override fun findFirstByText(text: String): v_2<out RouteQuery.RouteLeg> {
		return citiesDao.findFirstByText(text).applySchedulers()
	}

	override fun findByCityCode(cityCode: LocationCode): v_2<out RouteQuery.RouteLeg> {
		return citiesDao.findByCode(cityCode.code).applySchedulers()
	}

	/**
	 * Work is subscribed on a_2.c() and results are observed on a_2.a(); every search here except
	 * searchByBounds uses this pair.
	 */
	private fun <T> v_2<T>.applySchedulers() = subscribeOn(a_2.c()).observeOn(a_2.a())

}
