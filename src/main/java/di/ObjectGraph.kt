package di

/**
 * A graph that hands out objects by their type. The application component is one; an activity's
 * component asks it for what the activity's own graph does not build.
 */
interface ObjectGraph {
    fun <T> get(type: Class<T>): T
}
