/*
 * Contract for items that expose a display label and an enabled flag.
 */
package app.search

interface Labeled {
    val label: String
    val isEnabled: Boolean
}
