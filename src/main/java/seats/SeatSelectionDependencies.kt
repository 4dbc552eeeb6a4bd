package seats

/**
 * What the seat selection screens take from their host.
 */
interface SeatSelectionDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getSeatSelectionDependencies(): SeatSelectionDependencies
    }
}
