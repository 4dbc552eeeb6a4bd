/*
 * Fetches and clears products through suspending calls, and keeps a product cache, per-product
 * operations, session state and customer actions readable synchronously.
 */
package galvenor

import entities.CustomerAction
import entities.ProductCache
import entities.ProductOperation
import entities.SessionState

interface ProductRepository {
    /**
     * The product is identified by a pair of strings.
     */
    suspend fun fetchProduct(product: Pair<String, String>)
    suspend fun clearProducts()
    fun setCustomer(customer: ProductCache)
    fun getProductCache(): ProductCache
    fun getProductOperations(productId: String) : Set<ProductOperation>
    fun getSessionState(): SessionState
    fun setSessionState(sessionState: SessionState)
    fun getCustomerActions(): List<CustomerAction>
}
