package order2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import app.ui2.ViewModelFactory
import app.ui2.ViewModelHelper

/**
 * Gets [OrderViewModel] from the store of [owner], created by [producer] when missing.
 */
internal class OrderViewModelProducer(
    private val producer: () -> OrderViewModel,
    private val owner: ViewModelStoreOwner
) : () -> ViewModel {
    /**
     * A new factory is built on every call. The same class is both the factory's type and the
     * lookup key, so they must match.
     */
    override fun invoke(): ViewModel {
        val factory = ViewModelFactory(OrderViewModel::class.java, producer)
        return ViewModelHelper.getOrCreateViewModel(owner, factory, OrderViewModel::class.java)
    }
}
