/*
 * A callable returning a Completable that signals when its work ends.
 */
package app.marketing

import io.reactivex.Completable

fun interface PermissionStateSkipAction {
    operator fun invoke(): Completable
}
