package orders

/** The orders tab's analytics: a tapped place and the loaded orders page. */
interface OrdersAnalyticsActions {

    fun onOrdersClicked(place: String)

    /** completed: whether any order on the page is still booked. */
    fun onOrdersPageLoaded(completed: Boolean)
}
