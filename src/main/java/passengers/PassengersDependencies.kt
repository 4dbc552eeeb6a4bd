package passengers

/**
 * What the passenger screens opened from the main tabs take from their host.
 */
interface PassengersDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getPassengersDependencies(): PassengersDependencies
    }
}
