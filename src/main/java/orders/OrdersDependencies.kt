package orders

/**
 * What the screens shared by the order flows take from their host.
 */
interface OrdersDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getCommonOrdersDependencies(): OrdersDependencies
    }
}
