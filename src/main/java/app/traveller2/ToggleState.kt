/*
 * Holds one mutable on/off flag that starts disabled.
 */
package app.traveller2

class ToggleState {
    var enabled: Boolean = false
}
