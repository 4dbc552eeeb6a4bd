/*
 * Function type taking the permission-granted flag and returning a Completable.
 */
package geolocation

import io.reactivex.Completable

interface GeoPermissionHandler : (Boolean) -> Completable
