package component

import banner.BannerVisibilityAction
import banner.DismissBannerAction

/**
 * What the main screen takes from the old-Android-version banner feature: whether to show the
 * banner, and how to dismiss it.
 */
interface FeatureComponent {
    val oldAndroidVersionBannerVisibility: BannerVisibilityAction
    val hideOldAndroidVersionBanner: DismissBannerAction
}
