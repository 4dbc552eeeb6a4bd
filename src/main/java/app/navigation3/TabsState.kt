/*
 * Immutable snapshot of tab ids plus whether the hotel tab is available.
 */
package app.navigation3

data class TabsState(
    val isHotelTabAvailable: Boolean,
    val searchTabId: Int,
    val hotelsTabId: Int,
    val ordersTabId: Int,
    val chatTabId: Int,
    val profileTabId: Int,
)
