package app.railway.seats

import app.booking.source.ProductSource
import app.passengers3.RailwayStore
import app.passengers3.RailwayState
import core.result.Deferred
import io.reactivex.Completable

class ProductsCompletableProvider(
    private val productsRepo: ProductSource,
    private val store: RailwayStore
) : CompletableProvider {

    override operator fun invoke(): Completable {
        // Returns io.reactivex.Completable.complete() unless the store holds loaded state that is not cancellable. Loading,
        // failed or cancellable state adds nothing.
        val railwayState = (store.state as? Deferred.Ready<RailwayState>)?.data
            ?.takeIf { !it.isCancellable } ?: return Completable.complete()

        val products = buildList {
            railwayState.carriageType.values.forEach { trainState ->
                addAll(trainState.beddingSelections)
            }
        }

        // The repository is only called when at least one seat exists across all carriage types.
        return if (products.isEmpty()) Completable.complete()
        else productsRepo.addProducts(products)
    }
}
