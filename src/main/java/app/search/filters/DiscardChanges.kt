/*
 * Singleton ScreenAction with no data; equals accepts only DiscardChanges and hashCode returns a
 * fixed constant.
 */
package app.search.filters

internal object DiscardChanges : ScreenAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiscardChanges) return false
        return true
    }

    override fun hashCode(): Int = 919885469

    override fun toString(): String = "DiscardChanges"
}
