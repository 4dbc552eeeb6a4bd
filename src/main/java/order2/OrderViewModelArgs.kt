package order2

/** What the order component is built with: the screen's own arguments (see [OrderScreenParams]). */
typealias OrderViewModelArgs = OrderScreenParams
