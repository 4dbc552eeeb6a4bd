package app.navigation3

import we.o_2

/**
 * getState returns one TabsState; stateFlow exposes TabsState values through o_2.
 */
interface TabsHost {
    fun getState(): TabsState
    fun stateFlow(): o_2<TabsState>
    val hotelsTabId: Int
    val searchTabId: Int
    val ordersTabId: Int
    val chatTabId: Int
    val profileTabId: Int
}
