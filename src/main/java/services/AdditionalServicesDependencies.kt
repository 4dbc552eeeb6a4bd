package services

/**
 * What the additional services screens take from their host.
 */
interface AdditionalServicesDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getAdditionalServicesDependencies(): AdditionalServicesDependencies
    }
}
