package app.suggests.data

import app.ports.data.PortRepository
import app.route.model.RouteQuery
import app.suggest.CitySearchRepository
import app.transport.codes.LocationCode
import ru.zenvinex.suggests.android.data.model.PortEntity
import uf.a_2
import we.v_2

class PortSuggestRepository(
		private val portsDao: PortRepository
) : CitySearchRepository {

	override fun getCitiesByCodes(cityCodes: Collection<LocationCode>): v_2<Map<LocationCode, List<RouteQuery.RouteOption>>> {
		// The grouping runs after observeOn, so it executes on a_2.a(). Cities without ports are
		// absent from the map, and an empty result gives an empty map.
		return portsDao.findByCityCodes(cityCodes.map { it.code }).applySchedulers()
				.map(PortsByCityGrouper.instance)
	}

	override fun searchCitiesByText(text: String): v_2<out List<RouteQuery.RouteOption>> {
		return portsDao.searchByText(text).applySchedulers()
	}

	override fun getPortsByCodes(portCodes: Collection<LocationCode>): v_2<out List<RouteQuery.RouteOption>> {
		return portsDao.findByCodes(portCodes.map { it.code }).applySchedulers()
	}

	override fun getPortByCode(portCode: LocationCode): v_2<out RouteQuery.RouteOption> {
		return portsDao.findByCode(portCode.code).applySchedulers()
	}

	private fun <T> v_2<T>.applySchedulers() = subscribeOn(a_2.c()).observeOn(a_2.a())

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
