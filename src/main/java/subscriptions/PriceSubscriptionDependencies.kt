package subscriptions

/**
 * What the price subscription screens take from their host.
 */
interface PriceSubscriptionDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getBraraRiaDependencies(): PriceSubscriptionDependencies
    }
}
