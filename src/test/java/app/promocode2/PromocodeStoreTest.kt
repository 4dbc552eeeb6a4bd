/*
 * Checks that the store's route property holds the promo code set on it, and that setting then
 * clearing it sends the applied message and then the reset one through the sink.
 */
package app.promocode2

import app.messages.MessageSink
import app.promocode.PromoCodeApplied
import app.promocode.PromoCodeInfo
import app.promocode.PromoCodeReset
import isocodes.CurrencyCode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.zenvinex.core.main.model.Price
import search.model.BaseSearchModel

/** Applying and clearing a promo code tells the payment step, which then reprices the order. */
class PromocodeStoreTest {

    private val sent = mutableListOf<BaseSearchModel>()
    /**
     * Both sink methods append to sent, so messages are seen whether the store sends them singly
     * or in batches.
     */
    private val store = PromocodeStore(object : MessageSink<BaseSearchModel> {
        override fun sendAll(messages: Iterable<BaseSearchModel>) { sent += messages }
        override fun invoke(message: BaseSearchModel) { sent += message }
    })

    @Test
    fun appliedCodeIsKeptAndClearingItResetsThePrice() {
        val code = PromoCodeInfo("SUMMER", Price(500, CurrencyCode("RUB")), Price(3000, CurrencyCode("RUB")))
        store.route = code
        assertEquals(code, store.route)
        store.route = null
        assertNull(store.route)
        assertEquals(listOf(PromoCodeApplied, PromoCodeReset), sent)
    }
}
