/*
 * Singleton ScreenAction with no fields; equals matches only ResetFilters and hashCode is a fixed
 * constant.
 */
package app.search.filters

internal object ResetFilters : ScreenAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResetFilters) return false
        return true
    }

    override fun hashCode(): Int = -343097340

    override fun toString(): String = "ResetFilters"
}
