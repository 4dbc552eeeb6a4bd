package app.cart2

import app.info.content.InformationVipBanner
import featureapi.FeatureApi
import we.v_2

class StaticTextsSource(
    private val staticTextsComponent: FeatureApi
) {

    /**
     * Every call asks navigationApi.sessionStore again; nothing is cached here.
     */
    fun getStaticTexts(): v_2<InformationVipBanner> {
        return staticTextsComponent.navigationApi.sessionStore
    }
}
