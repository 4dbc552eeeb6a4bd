/*
 * Callable returning a Completable for dismissing the banner.
 */
package banner

import io.reactivex.Completable

interface DismissBannerAction : Function0<Completable>
