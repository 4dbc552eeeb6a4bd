/*
 * Exposes guarantee information as a Single, read from the injected feature API's navigator.
 */
package app.cart2

import app.info.content.InformationGuarantee
import featureapi.FeatureApi
import io.reactivex.Single

class StaticTextsProvider(private val staticTextsComponent: FeatureApi) {
    fun getTexts(): Single<InformationGuarantee> =
        staticTextsComponent.navigationApi.navigator
}
