/*
 * Refreshes the first page of orders: with the stored token it requests 10 ACTUAL orders and
 * discards the result, ignoring calls while one request is running.
 */
package ru.zenvinex.account.data_impl

import app.orders.OrdersRepository
import ru.zenvinex.core.main.model.OrderCategory
import account.session.AccountSession2

class OrdersSyncManager(localDataSource: AccountSession2, ordersListRepo: OrdersRepository) {

    private val localDataSource: AccountSession2
    private val ordersListRepo: OrdersRepository

    @Volatile
    private var syncing = false

    init {
        this.localDataSource = localDataSource
        this.ordersListRepo = ordersListRepo
    }

    @Synchronized
    fun syncOrders() {
        if (syncing) {
            return
        }
        val token = localDataSource.getToken() ?: return
        syncing = true
        // syncing is released in doFinally, or in the catch if subscribing throws synchronously;
        // errors are swallowed.
        try {
            ordersListRepo.getOrdersPage(token, 10, OrderCategory.ACTUAL)
                .doFinally { syncing = false }
                .subscribe({ }, { })
        } catch (ignored: Exception) {
            syncing = false
        }
    }
}
