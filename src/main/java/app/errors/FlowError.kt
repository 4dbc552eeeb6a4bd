/*
 * Four singleton failure kinds for a flow, each also a Throwable.
 */
package app.errors

sealed class FlowError: Throwable() {
    object OfflineError : FlowError()
    object TimeoutError : FlowError()
    object ServerError : FlowError()
    object UnknownError : FlowError()
}
