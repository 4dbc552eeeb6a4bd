package baggage

/**
 * What the baggage screens take from their host.
 */
interface BaggageDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getBaggageDependencies(): BaggageDependencies
    }
}
