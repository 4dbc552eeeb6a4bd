/*
 * Maps each kind to its lowercase backend string; analyticsName returns that same string, so the
 * two always match.
 */
package app.refund.model

val CancellationKind.analyticsName: String
    get() = backendName

val CancellationKind.backendName: String
    get() = when (this) {
        CancellationKind.VOLUNTARY -> "voluntary"
        CancellationKind.COMPELLED -> "compelled"
    }
