/*
 * Immutable, Serializable state for one selectable service: title, selection, enablement and
 * loading flags, plus optional data bounded to Serializable so the whole object serializes.
 */
package additionalservices

import java.io.Serializable

data class AdditionalServicesViewState<out T : Serializable>(
    val title: String? = null,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = false,
    val isSmartSplitAviaRailway: Boolean = false,
    val data: T? = null,
    val isDataLoaded: Boolean = false,
    val isProcessing: Boolean = false,
) : Serializable
