/*
 * Sealed base for filter dialog rows, each exposing a display name.
 */
package filterdialog

sealed interface FilterDialogElement<T> {
    val name: String
}
