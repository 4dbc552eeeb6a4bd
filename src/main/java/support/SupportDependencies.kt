package support

/**
 * What the support screens take from their host (MainActivity, OrderActivity).
 */
interface SupportDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getSupportDependencies(): SupportDependencies
    }
}
