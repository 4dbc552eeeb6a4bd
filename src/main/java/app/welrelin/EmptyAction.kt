/*
 * A shared function object whose invocation does nothing.
 */
package app.welrelin

internal object EmptyAction : () -> Unit {
	override fun invoke() {
	}
}
