package app.suggest

import geolocation2.GeoLocationRepository
import app.logging.ErrorLogger
import app.route.model.RouteQuery
import app.search.suggest.SuggestRepository
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * Компонент с функцией получения из сервиса подсказок списка ближних городов по геолокации, если доступна. Если
 * геолокация не доступна - возвращает пустой список городов.
 */
class NearbyCitiesSupplier(
    private val logger: ErrorLogger,
    private val geoLocationRepository: GeoLocationRepository,
    private val geoSuggests: SuggestRepository
) : () -> Single<List<RouteQuery.RouteLeg>> {

    /**
     * The timeout value is read as seconds because it is paired with TimeUnit.SECONDS below.
     */
    companion object {
        /** Число ближних городов(аэропортов), запрашиваемых по геолокации */
        private const val NEARBY_CITIES_COUNT = 5

        /** Таймаут получения ближних городов по геолокации, в секундах */
        private const val LOCATION_REQUEST_TIMEOUT_SECONDS: Long = 2

        private const val ERROR_MESSAGE = "Ошибка при получении ближайших городов"
    }

    /**
     * The location is requested first, and its geo is passed to findNearby with limit
     * NEARBY_CITIES_COUNT. A logged error keeps ERROR_MESSAGE as message and the original error as
     * cause.
     */
    override fun invoke(): Single<List<RouteQuery.RouteLeg>> = geoLocationRepository
        .getLocations()
        .flatMap { location ->
            geoSuggests.findNearby(
                geoPoint = location.geo,
                maxCount = NEARBY_CITIES_COUNT
            )
        }
        .timeout(
            LOCATION_REQUEST_TIMEOUT_SECONDS,
            TimeUnit.SECONDS
        )
        .doOnError { error -> logger.logError(Throwable(ERROR_MESSAGE, error)) }
        .onErrorReturnItem(emptyList())

}
