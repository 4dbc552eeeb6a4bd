/*
 * Anything that exposes a name as a String. NumberSelectionItem builds on this.
 */
package selection2

interface Named {
    val name: String
}
