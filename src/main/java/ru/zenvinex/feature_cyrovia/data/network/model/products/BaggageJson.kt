/*
 * Baggage description variant holding the list of bags under baggageParams.
 */
package ru.zenvinex.feature_cyrovia.data.network.model.products

import ru.zenvinex.feature_cyrovia.base.data.model.BagJson

data class BaggageJson(
    val baggageParams: DataJson
) : DescriptionJson {

    class DataJson(
        val bags: List<BagJson>
    )
}
