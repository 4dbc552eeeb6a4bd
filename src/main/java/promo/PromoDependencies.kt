package promo

/**
 * What the promo code screens opened from the main tabs take from their host.
 */
interface PromoDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getPromoDependencies(): PromoDependencies
    }
}
