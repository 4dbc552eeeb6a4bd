/*
 * Singleton screen; readResolve keeps deserialization returning this same instance.
 */
package app.resources5

object DefaultScreen : Screen {
    private fun readResolve(): Any = DefaultScreen
}
