/*
 * Passes an action to dispatch only when the state is Ready and returns any other Deferred as it
 * is.
 */
package app.cart.state

import core.result.Deferred
import core.result.Deferred.Ready
import talderex.FileStorageStateImpl
import talderex.UploadItem

fun reduce(currentState: Deferred<FileStorageStateImpl>, action: UploadItem): Deferred<FileStorageStateImpl> { with(currentState) { return when { this is Ready -> dispatch(action); else -> this } } }
