/*
 * Searches routes between two SpacetimePoints, emitting one SunResult through an RxJava Single.
 */
package search2

import ru.zenvinex.core.main.model.SpacetimePoint
import solar.SunResult
import io.reactivex.Single

interface RouteSearchRepository {

    fun searchRoutes(
        departure: SpacetimePoint,
        arrival: SpacetimePoint
    ): Single<SunResult>
}
