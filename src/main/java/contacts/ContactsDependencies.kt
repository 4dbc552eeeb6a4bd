package contacts

/**
 * What the booking flow's contact screens take from their host (BookingFlowActivity hands out
 * its feature graph, RailwayComponent).
 */
interface ContactsDependencies {

    interface Provider {
        val contactsDependencies: ContactsDependencies
    }
}
