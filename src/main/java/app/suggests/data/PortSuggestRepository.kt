package app.suggests.data

import app.ports.data.PortRepository
import app.route.model.RouteQuery
import app.suggest.CitySearchRepository
import app.transport.codes.LocationCode
import ru.zenvinex.suggests.android.data.model.PortEntity
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

class PortSuggestRepository(
		private val portsDao: PortRepository
) : CitySearchRepository {

	override fun getCitiesByCodes(cityCodes: Collection<LocationCode>): Single<Map<LocationCode, List<RouteQuery.RouteOption>>> {
		// The grouping runs after observeOn, so it executes on Schedulers.computation(). Cities without ports are
		// absent from the map, and an empty result gives an empty map.
		return portsDao.findByCityCodes(cityCodes.map { it.code }).applySchedulers()
				.map(PortsByCityGrouper.instance)
	}

	override fun searchCitiesByText(text: String): Single<out List<RouteQuery.RouteOption>> {
		return portsDao.searchByText(text).applySchedulers()
	}

	override fun getPortsByCodes(portCodes: Collection<LocationCode>): Single<out List<RouteQuery.RouteOption>> {
		return portsDao.findByCodes(portCodes.map { it.code }).applySchedulers()
	}

	override fun getPortByCode(portCode: LocationCode): Single<out RouteQuery.RouteOption> {
		return portsDao.findByCode(portCode.code).applySchedulers()
	}

	private fun <T> Single<T>.applySchedulers() = subscribeOn(Schedulers.io()).observeOn(Schedulers.computation())

	// Groups the ports by the code of their city, keeping the order of the list
	private class PortsByCityGrouper : Function1<List<PortEntity>, Map<LocationCode, List<RouteQuery.RouteOption>>> {

		override fun invoke(it: List<PortEntity>): Map<LocationCode, List<RouteQuery.RouteOption>> {
			return it.groupBy { it.cityCode }
		}

		companion object {
			/**
			 * The grouper holds no state, so one shared instance serves every call.
			 */
			val instance = PortsByCityGrouper()
		}
	}
}
