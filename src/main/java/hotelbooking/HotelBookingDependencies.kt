package hotelbooking

/**
 * What the hotel booking screens take from their host.
 */
interface HotelBookingDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getHotelBookingDependencies(): HotelBookingDependencies
    }
}
