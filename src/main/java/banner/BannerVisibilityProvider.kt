/*
 * Combines two streams into banner visibility: a flag mapped from each configuration emission and
 * the repository's dismissed flag. combineLatest emits nothing until both sources have emitted
 * once. After that it emits on every change from either source, giving true only when the banner
 * is needed and not dismissed.
 */
package banner

import android.os.Build

import notifications.OldAndroidNotificationRepository

import api.contract.AppConfiguration2

import api.contract.AppConfiguration

import io.reactivex.Observable

class BannerVisibilityProvider(
    private val appConfigurationRepo: AppConfiguration2,
    private val oldAndroidNotificationRepository: OldAndroidNotificationRepository,
) : BannerVisibilityAction {
    /**
     * Repeated values are dropped, so config updates that leave the answer unchanged are not
     * passed on.
     */
    private fun observeNeedToShow(): Observable<Boolean> = appConfigurationRepo
        .configObservable
        .map(NeedsBannerPredicate)
        .distinctUntilChanged()

    override fun invoke(): Observable<Boolean> {
        val needToShow = observeNeedToShow()
        val dismissed = oldAndroidNotificationRepository.observeDismissed()

        return Observable.combineLatest(needToShow, dismissed, AndCombiner)
    }

    /**
     * For example, needed=true and dismissed=true gives false, so dismissal hides the banner.
     */
    private object AndCombiner: Function2<Boolean, Boolean, Boolean> {
        override fun invoke(isBannerNeedToShow: Boolean, isBannerBeenDismissed: Boolean): Boolean =
            isBannerNeedToShow && !isBannerBeenDismissed
    }

    // The banner applies when enabled and the device runs below the configured SDK level.
    private object NeedsBannerPredicate: Function1<AppConfiguration, Boolean> {
        /**
         * The earlier null check guards the !!. For example, a threshold of 26 shows the banner on
         * SDK 24 and hides it on SDK 26.
         */
        override fun invoke(config: AppConfiguration) =
            config.isBannerEnabled()
                    && config.bannerSdkThreshold() != null
                    && Build.VERSION.SDK_INT < config.bannerSdkThreshold()!!
    }
}
