package app.di11

import banner.BannerVisibilityAction
import app.feature.FeatureComponent
import app.feature.FeatureComponentFactory
import app.feature.FeatureDeps

interface FeatureProviderImpl {
    companion object {
        @JvmStatic
        fun buildComponent(deps: FeatureDeps): FeatureComponent{
            return FeatureComponentFactory.create(deps)
        }

        @JvmStatic
        fun getFeature(component: FeatureComponent): BannerVisibilityAction {
            return component.getBannerVisibilityAction()
        }
    }
}
