/*
 * Pairs an optional view state with optional content; both default to null.
 */
package additionalservices

import java.io.Serializable

data class AdditionalContent<out T : Serializable, out V>(
    val state: AdditionalServicesViewState<T>? = null,
    val content: V? = null,
)
