package app.refund.model

/**
 * The two cancellation categories. Mapping them to strings is done in CancellationKindKt.
 */
internal enum class CancellationKind {

    VOLUNTARY,
    COMPELLED,
    ;
}
