/*
 * Keeps one display state per product category and signals changes by emitting the store itself.
 * Categories start Hidden, move to Idle through setNone and then to Products through setProducts.
 * reset and setDefault force categories back to Hidden. Subscribers read the store on the io
 * scheduler through the synchronized getters.
 */
package cyrovia.products

import cyrovia.products.CategoryStateStore.CategoryState.HiddenState
import cyrovia.products.CategoryStateStore.CategoryState.IdleState
import cyrovia.products.CategoryStateStore.CategoryState.ProductsState
import ancillary4.ProductOffer
import ancillary4.ProductType
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

internal class CategoryStateStore {
    sealed interface CategoryState {
        object IdleState : CategoryState
        object HiddenState : CategoryState
        class ProductsState(val products: List<ProductOffer>) : CategoryState
    }

    /**
     * Here and in reset every ProductType gets an entry, so the !! in getState finds one for any
     * category.
     */
    private val states: MutableMap<ProductType, CategoryState> =
        ProductType.values().associateWithTo(mutableMapOf()) { HiddenState }
    /**
     * A late subscriber at once receives the store and can read the current states.
     */
    private val stateSubject = BehaviorSubject.createDefault(this)
    private val stateObservable = stateSubject.observeOn(Schedulers.io())

    private fun notifyChanged() {
        stateSubject.onNext(this)
    }

    // Hidden is always accepted, Idle only after Hidden, Products only after Idle.
    private fun updateState(category: ProductType, newState: CategoryState): Boolean {
        val accept = when (newState) {
            HiddenState -> true
            IdleState -> states[category] == HiddenState
            is ProductsState -> states[category] == IdleState
        }
        // For example, a ProductsState sent to a Hidden category is rejected, and the category
        // stays Hidden until setNone runs.
        if (accept) states[category] = newState
        return accept
    }

    @Synchronized
    fun getStates(categories: Collection<ProductType>): Map<ProductType, CategoryState> {
        // toMap copies under the lock, so later updates do not change the returned map.
        return states.toMap().filterKeys { it in categories }
    }

    @Synchronized
    fun getState(cls: Class<out ProductOffer>) = getState(ProductType.fromProductClass(cls))

    @Synchronized
    fun getState(category: ProductType): CategoryState = states[category]!!

    fun getUpdates(): Observable<CategoryStateStore> = stateObservable

    @Synchronized
    fun reset() {
        states.clear()
        ProductType.values().forEach { states[it] = HiddenState }
        notifyChanged()
    }

    @Synchronized
    fun setDefault(groups: Collection<ProductType>) {
        // Skips the transition check and notifies even if nothing changed.
        groups.forEach { states[it] = HiddenState }
        notifyChanged()
    }

    @Synchronized
    fun updateStates(newStates: Map<ProductType, CategoryState>) {
        // mapValues applies every entry before any is checked, and subscribers are notified only
        // if at least one was accepted.
        val wasUpdated: Boolean = newStates
            .mapValues { (category, state) -> updateState(category, state) }
            .values.any { it }
        if (wasUpdated) notifyChanged()
    }

    fun setProducts(
        categories: Collection<ProductType>,
        products: Collection<ProductOffer>,
    ) {
        // Categories {A, B} with products in A and C give A its product and B an empty list, and
        // the C product is dropped.
        updateStates(
            newStates = categories.associateWith<ProductType, CategoryState> { ProductsState(emptyList()) } + products
                .groupBy { it.group }
                .filterKeys { it in categories }
                .mapValues { ProductsState(it.value) },
        )
    }

    fun setNone(categories: Collection<ProductType>) {
        updateStates(
            newStates = categories.associateWith<ProductType, CategoryState> { IdleState },
        )
    }
}
