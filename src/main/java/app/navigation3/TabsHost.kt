package app.navigation3

import io.reactivex.Observable

/**
 * getState returns one TabsState; stateFlow exposes TabsState values through Observable.
 */
interface TabsHost {
    fun getState(): TabsState
    fun stateFlow(): Observable<TabsState>
    val hotelsTabId: Int
    val searchTabId: Int
    val ordersTabId: Int
    val chatTabId: Int
    val profileTabId: Int
}
