package additionalservices

import java.io.Serializable

/**
 * T is bounded by Serializable so that data can be serialized along with the state.
 */
data class AdditionalServicesViewState<out T : Serializable>(
    val title: String? = null,
    val isSelected: Boolean = false,
    val isEnabled: Boolean = false,
    val isSmartSplitAviaRailway: Boolean = false,
    val data: T? = null,
    val isDataLoaded: Boolean = false,
    val isProcessing: Boolean = false,
) : Serializable {
    /** A deep copy (through serialization), so later in-place edits of data leave it as it was. */
    @Suppress("UNCHECKED_CAST")
    fun copyState(): AdditionalServicesViewState<T> {
        val bytes = java.io.ByteArrayOutputStream().also { java.io.ObjectOutputStream(it).use { o -> o.writeObject(this) } }
        return java.io.ObjectInputStream(bytes.toByteArray().inputStream()).use { it.readObject() } as AdditionalServicesViewState<T>
    }
}

fun AdditionalServicesViewState<*>?.isSameAs(other: AdditionalServicesViewState<*>?): Boolean = this == other
