package kotlin.support

/**
 * Pairs a value with its s0.t_2 local; canOverride is carried along unchanged.
 */
class ProvidedValue<T>(
    val compositionLocal: s0.t_2<T>,
    val value: T,
    val canOverride: Boolean
)
