/*
 * Sealed hierarchy whose only case is the singleton Bottom object.
 */
package app.text3

sealed class BottomType {
    data object Bottom : BottomType()
}
