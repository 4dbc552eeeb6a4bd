/*
 * Loads the product groups available for the current ancillary order as a CarrierSource.
 * observeCarriers takes one order token from the provider's stream and requests the available
 * groups with it. It turns a result into ProductType values and logs any error before passing it
 * on.
 */
package cyrovia.products

import ancillary4.ProductType
import app.vallerix.CyroviaApiClient
import app.search.source.CarrierSource
import cyrovia.network.AvailableGroup
import cyrovia.network.AvailableGroupsRequest
import cyrovia.network.AvailableGroupsResponse
import cyrovia.network.OrderApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import order.results.AncOrderTokenProvider
import ru.zenvinex.common.network.throwError
import app.analytics8.AppLogger
import app.analytics8.log

class AncProductsRepository internal constructor(
    private val appLogger: AppLogger,
    private val bookingApi: OrderApi,
    ancTokenProvider: AncOrderTokenProvider,
) : CarrierSource {

    constructor(
        appLogger: AppLogger,
        apiHolder: CyroviaApiClient,
        ancTokenProvider: AncOrderTokenProvider,
    ) : this(appLogger, apiHolder.api, ancTokenProvider)

    /**
     * The token stream is fetched once, at construction, and every observeCarriers call shares it.
     */
    private val ancTokenFlow = ancTokenProvider.observeOrderToken()

    override fun observeCarriers(): Single<Set<ProductType>> {
        // firstOrError fails the Single if the token stream completes without emitting. mapNotNull
        // drops groups with no type, and toSet removes duplicates.
        return ancTokenFlow.firstOrError()
            .flatMap { bookingApi.fetchAvailableGroups(AvailableGroupsRequest(orderToken = it.value)) }
            .subscribeOn(Schedulers.io())
            .map { response ->
                when (response) {
                    is AvailableGroupsResponse.AvailableGroupsOutcome -> response.throwError()
                    is AvailableGroupsResponse.AvailableGroupsResult -> response.availableGroups
                        .mapNotNull { it.toProduct() }
                        .toSet()
                }
            }
            .doOnError(appLogger::log)
    }

    /**
     * A missing group is logged and mapped to null, so one unknown group does not fail the whole
     * list.
     */
    private fun AvailableGroup.toProduct(): ProductType? {
        return group ?: run {
            appLogger.log(
                IllegalArgumentException("Доступна неизвестная группа продуктов"),
            )
            null
        }
    }
}
