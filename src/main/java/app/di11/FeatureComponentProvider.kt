/*
 * Assembles the old-Android-version banner feature. buildComponent wraps the given PreferenceStore
 * in one OldAndroidNotificationPreferences and hands that same instance to both the visibility
 * provider and the dismiss action of an anonymous FeatureComponent. getFeature then reads the
 * visibility member back out as a BannerVisibilityAction.
 */
package app.di11

import api.contract.AppConfiguration2
import app.core.PreferenceStore
import banner.BannerVisibilityAction
import banner.BannerVisibilityProvider
import banner.DismissBannerActionImpl
import component.FeatureComponent
import notifications.OldAndroidNotificationPreferences

interface FeatureComponentProvider {
    companion object {
        @JvmStatic
        fun buildComponent(appConfigurationRepo: AppConfiguration2, preferences: PreferenceStore): FeatureComponent {
            // Each buildComponent call makes a new repository, so separately built components do
            // not share one.
            val repository = OldAndroidNotificationPreferences(preferences)
            return object : FeatureComponent {
                override val oldAndroidVersionBannerVisibility = BannerVisibilityProvider(appConfigurationRepo, repository)
                override val hideOldAndroidVersionBanner = DismissBannerActionImpl(repository)
            }
        }

        @JvmStatic
        fun getFeature(component: FeatureComponent): BannerVisibilityAction {
            return component.oldAndroidVersionBannerVisibility
        }
    }
}
