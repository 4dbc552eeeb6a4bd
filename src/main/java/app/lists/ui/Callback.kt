/*
 * Result listener whose callback may receive null, whatever TResult is.
 */
package app.lists.ui

fun interface Callback<in TResult : Any?> {
    fun onResult(result: TResult?)
}
