/*
 * Singleton ScreenAction with no data; equals accepts any ApplyChanges and hashCode returns a
 * fixed constant.
 */
package app.search.filters

internal object ApplyChanges : ScreenAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApplyChanges) return false
        return true
    }

    override fun hashCode(): Int = 1710737357

    override fun toString(): String = "ApplyChanges"
}
