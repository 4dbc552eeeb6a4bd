package fares

/**
 * What the fare rules screens take from their host.
 */
interface FareRulesDependencies {

    /** A host (activity or application) that hands these dependencies to the screens it holds. */
    interface Provider {
        fun getFareRulesDependencies(): FareRulesDependencies
    }
}
