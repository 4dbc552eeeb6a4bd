package app.cart2

import app.info.content.InformationVipScreen
import featureapi.FeatureApi
import we.v_2

class StaticPhrasesSource(
    private val staticTextsComponent: FeatureApi
) {

    /**
     * Custom getter, so every read asks navigationApi.logger anew.
     */
    val phrases: v_2<InformationVipScreen>
        get() = staticTextsComponent.navigationApi.logger
}
