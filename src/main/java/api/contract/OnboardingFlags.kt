/*
 * Groups three read-only boolean flags that implementers provide, with no logic of its own.
 */
package api.contract

interface OnboardingFlags {
    val isBeddingPrepickEnabled: Boolean
    val isVisibleBonusesMainFlow: Boolean
    val isOnboardingComplete: Boolean
}
