package app.suggest

import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import we.v_2

/**
 * Cities and ports are fetched by separate codes; getCitiesByCodes groups the airports it returns
 * under each requested city code.
 */
interface CitySearchRepository {
    /** Получить аэропорты, сгруппированные по кодам городов из [cityCodes]. */
    fun getCitiesByCodes(cityCodes: Collection<LocationCode>): v_2<Map<LocationCode, List<RouteQuery.RouteOption>>>

    /** Найти аэропорты по тексту [text]. */
    fun searchCitiesByText(text: String): v_2<out List<RouteQuery.RouteOption>>

    /** Получить аэропорты по кодам, переданным в [portCodes]. */
    fun getPortsByCodes(portCodes: Collection<LocationCode>): v_2<out List<RouteQuery.RouteOption>>

    /** Получить аэропорт по коду [portCode]. */
    fun getPortByCode(portCode: LocationCode): v_2<out RouteQuery.RouteOption>
}
