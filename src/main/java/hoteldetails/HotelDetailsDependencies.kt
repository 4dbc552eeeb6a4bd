package hoteldetails

/**
 * What the hotel details screens take from their host.
 */
interface HotelDetailsDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getHotelDetailsDependencies(): HotelDetailsDependencies
    }
}
