package kotlin.support

/**
 * Pairs a value with its androidx.compose.runtime.CompositionLocal local; canOverride is carried along unchanged.
 */
class ProvidedValue<T>(
    val compositionLocal: androidx.compose.runtime.CompositionLocal<T>,
    val value: T,
    val canOverride: Boolean
)
