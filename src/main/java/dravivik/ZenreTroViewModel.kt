/*
 * Keeps a LiveData view state that is derived from two streams: the available ZenreTro products
 * and the cart. It starts as EmptyState and is replaced on the main thread whenever either stream
 * emits. showZenreTro opens ZenreTroFragment as a bottom sheet through the router.
 */
package dravivik

import androidx.lifecycle.MutableLiveData
import cart.Cart
import api.contract.AppConfiguration2
import app.format.PriceFormatter
import app.ui2.BaseViewModel
import navigation.BottomSheetCommand
import ancillary4.ZenreTroProduct
import routing.Router
import order.results.ProductSearchApi
import ru.zenvinex.cyrovia.usecase.repository.ProductsStatus
import order.results.SearchResultsStore
import ru.zenvinex.cyrovia.util.DataStatus
import app.configsource.RemoteConfigSource
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class ZenreTroViewModel(
    private val router: Router,
    cartRepository: SearchResultsStore,
    productsRepository: ProductSearchApi,
    private val staticTextRepository: RemoteConfigSource,
    val currencyTool: PriceFormatter,
    private val appConfigRepo: AppConfiguration2
) : BaseViewModel() {

    val viewState = MutableLiveData<ZenreTroViewState>(ZenreTroViewState.EmptyState)

    init {
        // Бизнес логика преобразования ProductsStatus и DataStatus корзины в ViewState
        fun createViewState(
            products: ProductsStatus<ZenreTroProduct>,
            cart: DataStatus<out Cart>
        ): ZenreTroViewState {
            // Any status other than a loaded product list plus a present cart gives EmptyState.
            // For example, a loaded list whose first product costs P and a cart without a
            // ZenreTroProduct gives PriceState(P). If the cart holds one, the result is
            // PriorityPriceState carrying that cart item's price instead.
            return when {
                products is ProductsStatus.ListProducts<ZenreTroProduct> && cart is DataStatus.Present -> {
                    // Only the first ZenreTroProduct among effectiveItems counts.
                    val zenreTro = cart.data.effectiveItems.mapNotNull { item ->
                        item as? ZenreTroProduct
                    }.firstOrNull()
                    val price = products.products.firstOrNull()
                    when {
                        // An empty product list gives EmptyState even when the cart holds a
                        // ZenreTroProduct.
                        price == null -> {
                            ZenreTroViewState.EmptyState
                        }
                        zenreTro == null -> {
                            ZenreTroViewState.PriceState(price.price)
                        }
                        else -> {
                            ZenreTroViewState.PriorityPriceState(zenreTro.price)
                        }
                    }
                }
                else -> ZenreTroViewState.EmptyState
            }
        }

        val product = productsRepository.observeProducts(ZenreTroProduct::class.java)
        val cart = cartRepository.observeCart()
        // combineLatest emits only after both streams have emitted once, so the view state stays
        // EmptyState until then.
        val disposable = Observable.combineLatest(product, cart, ::createViewState)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(viewState::setValue)
            .subscribe()
        // Hands the subscription to BaseViewModel through add.
        add(disposable)
    }

    fun showZenreTro() {
        showBottomSheet()
    }

    private fun showBottomSheet() {
        // The lambda creates a new fragment instance each time the command runs.
        router.navigate(BottomSheetCommand.create { ZenreTroFragment() })
    }
}
