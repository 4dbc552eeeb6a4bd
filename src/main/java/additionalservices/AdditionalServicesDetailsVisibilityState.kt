/*
 * Three visibility flags; the defaults show only progress, hiding error and content.
 */
package additionalservices

data class AdditionalServicesDetailsVisibilityState(
    val isErrorVisible: Boolean = false,
    val isContentVisible: Boolean = false,
    val isProgressVisible: Boolean = true,
)
