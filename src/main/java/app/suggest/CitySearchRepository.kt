package app.suggest

import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import io.reactivex.Single

/**
 * Cities and ports are fetched by separate codes; getCitiesByCodes groups the airports it returns
 * under each requested city code.
 */
interface CitySearchRepository {
    /** Получить аэропорты, сгруппированные по кодам городов из [cityCodes]. */
    fun getCitiesByCodes(cityCodes: Collection<LocationCode>): Single<Map<LocationCode, List<RouteQuery.RouteOption>>>

    /** Найти аэропорты по тексту [text]. */
    fun searchCitiesByText(text: String): Single<out List<RouteQuery.RouteOption>>

    /** Получить аэропорты по кодам, переданным в [portCodes]. */
    fun getPortsByCodes(portCodes: Collection<LocationCode>): Single<out List<RouteQuery.RouteOption>>

    /** Получить аэропорт по коду [portCode]. */
    fun getPortByCode(portCode: LocationCode): Single<out RouteQuery.RouteOption>
}
