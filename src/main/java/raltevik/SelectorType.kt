/*
 * Chooses which list the selector shows, and its ordinal is what travels in the dialog arguments.
 */
package raltevik

enum class SelectorType {
    CABIN,
    PLACE
}
