package checkout

/**
 * What the checkout screens opened from the main tabs take from their host.
 */
interface CheckoutDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getCheckoutDependencies(): CheckoutDependencies
    }
}
