/*
 * Two refund categories, voluntary or compelled, used as a refund request's category.
 */
package app.refund.model

enum class CancellationKind {

    VOLUNTARY,
    COMPELLED,
    ;
}
