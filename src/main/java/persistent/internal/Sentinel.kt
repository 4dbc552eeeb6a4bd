package persistent.internal

/** Markers of the persistent collections: Unset stands for a missing neighbour link. */
object Sentinel {
    object Unset
}
