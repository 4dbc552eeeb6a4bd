package order

/**
 * What the booking flow's order screens take from their host (BookingFlowActivity hands out its
 * feature graph, RailwayComponent).
 */
interface OrderDependencies {

    interface Provider {
        val orderDependencies: OrderDependencies
    }
}
