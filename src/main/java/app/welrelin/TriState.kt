/*
 * Three checkbox states: on, off, and indeterminate.
 */
package app.welrelin

enum class TriState {
    On, Off, Indeterminate
}
