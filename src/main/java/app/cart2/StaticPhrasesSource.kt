package app.cart2

import app.info.content.InformationVipScreen
import featureapi.FeatureApi
import io.reactivex.Single

class StaticPhrasesSource(
    private val staticTextsComponent: FeatureApi
) {

    /**
     * Custom getter, so every read asks navigationApi.logger anew.
     */
    val phrases: Single<InformationVipScreen>
        get() = staticTextsComponent.navigationApi.logger
}
