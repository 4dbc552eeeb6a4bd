package insurance

/**
 * What the insurance screens take from their host (MainActivity, OrderActivity).
 */
interface InsuranceDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getInsuranceDependencies(): InsuranceDependencies
    }
}
