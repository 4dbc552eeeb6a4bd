/*
 * Flips a boolean MutableValue via update, leaving non-writable values unchanged.
 */
package app.core

fun <T: MutableValue<Boolean>> T.toggle() {
    this.update { !it }
}
