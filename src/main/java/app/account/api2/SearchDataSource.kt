package app.account.api2

import ru.zenvinex.api.remote.models.pricemap.PriceMapRequest
import ru.zenvinex.api.remote.models.pricemap.PriceMapResponse
import io.reactivex.Single

/** The search service's price map, as LegacySearchDataSourceImpl answers it. */
interface SearchDataSource {
    fun getPriceMap(priceMapRequest: PriceMapRequest): Single<PriceMapResponse>
}
