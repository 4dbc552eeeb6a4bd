package app.cart2

import app.info.content.InformationVipBanner
import featureapi.FeatureApi
import io.reactivex.Single

class StaticTextsSource(
    private val staticTextsComponent: FeatureApi
) {

    /**
     * Every call asks navigationApi.sessionStore again; nothing is cached here.
     */
    fun getStaticTexts(): Single<InformationVipBanner> {
        return staticTextsComponent.navigationApi.sessionStore
    }
}
