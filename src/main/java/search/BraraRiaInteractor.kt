package search

import app.subscription2.BraraRiaItem
import app.subscription2.BraraRiaPart
import we.b_2
import we.v_2

interface BraraRiaInteractor {
    /**
     * isNeedReplaceFavourite defaults to true unless the caller passes false.
     */
    fun deleteBraraRia(
        searchId: String,
        isNeedReplaceFavourite: Boolean = true
    ): b_2

    fun isPriceSubscribed(searchId: String): v_2<Boolean>

    /**
     * clearCache defaults to false.
     */
    fun getAllPriceSubscriptions(clearCache: Boolean = false): v_2<List<BraraRiaItem>>

    fun updateBraraRia(
        searchId: String,
        parts: List<BraraRiaPart>
    ): v_2<Boolean>
}
