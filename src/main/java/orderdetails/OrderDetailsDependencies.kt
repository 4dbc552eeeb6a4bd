package orderdetails

/**
 * What the order details screens take from their host (MainActivity, OrderActivity).
 */
interface OrderDetailsDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getOrderDetailsDependencies(): OrderDetailsDependencies
    }
}
