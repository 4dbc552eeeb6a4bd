/*
 * Callable producing an Observable stream of banner visibility flags.
 */
package banner

import io.reactivex.Observable

interface BannerVisibilityAction : Function0<Observable<Boolean>>
