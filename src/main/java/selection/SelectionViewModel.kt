/*
 * Turns meal product emissions into a selection state that the UI can observe. The init block
 * subscribes to meal products, keeps only list results, and moves delivery to the main thread. It
 * then publishes an unselected Available state priced from the first item.
 */
package selection

import androidx.lifecycle.MutableLiveData
import ancillary4.MealProduct
import app.configsource.RemoteConfigSource
import app.format.PriceFormatter
import app.messages.MessageSource
import app.ui2.BaseViewModel
import com.github.terrakok.cicerone.Router
import ru.TemplateAction
import search.model.BaseSearchModel
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import order.results.SearchResultsStore
import io.reactivex.android.schedulers.AndroidSchedulers

class SelectionViewModel(
    private val itineraryRepository: TemplateAction,
    private val cartRepository: SearchResultsStore,
    private val productsRepository: ProductSearchApi,
    private val bookingEventReceiver: MessageSource<BaseSearchModel>,
    val currencyTool: PriceFormatter,
    private val staticTextRepository: RemoteConfigSource,
    private val router: Router,
) : BaseViewModel() {

    /**
     * Starts as Unavailable and stays so until a non-empty meal list arrives.
     */
    val selectionState = MutableLiveData<SelectionState>(SelectionState.Unavailable)

    init {
        // The cast is unchecked because generic type arguments are erased at runtime, so ofType
        // can match only the raw ListProducts class.
        @Suppress("UNCHECKED_CAST")
        val ancillaryProductsDisposable = productsRepository.observeProducts(MealProduct::class.java)
            .ofType(
                ProductCollectionHolder.ListProducts::class.java
                    as Class<ProductCollectionHolder.ListProducts<MealProduct>>
            )
            .map { it.items }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mealProducts ->
                if (mealProducts.isNotEmpty()) {
                    // setValue must run on the main thread, which observeOn guarantees. An empty
                    // list leaves the previous state in place. For items priced [A, B], this gives
                    // Available(false, null, A).
                    selectionState.setValue(
                        SelectionState.Available(
                            false,
                            null,
                            mealProducts.map { it.price }.firstOrNull()
                        )
                    )
                }
            }

        // Hands the subscription to BaseViewModel so it is tracked alongside the view model.
        add(ancillaryProductsDisposable)
    }

    /**
     * Leaves selectionState untouched, so the state changes only when products are emitted.
     */
    fun refresh() {
        // No-op
    }
}
