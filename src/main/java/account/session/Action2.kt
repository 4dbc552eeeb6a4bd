/*
 * A fun interface for a no-argument callback, called as action().
 */
package account.session

fun interface Action2 {
    operator fun invoke()
}
