/*
 * Extends the prebooking response with an optional price-at-search block, which stays null when
 * the JSON omits it.
 */
package ru.zenvinex.mainflow.data.network.model.searchfare

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.zenvinex.api.remote.models.BaseResponseInterface
import ru.zenvinex.mainflow.data.network.model.prebooking.PrebookingJsonResponse

class SearchFareJsonResponse(
    @SerializedName("price_at_search")
    val priceAtSearch: PriceAtSearchJsonResponse? = null
) : PrebookingJsonResponse(), BaseResponseInterface, Serializable {

    /**
     * Widened to public so callers can copy the response; the copy comes from the parent's clone.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}
