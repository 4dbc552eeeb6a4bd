/*
 * Tests the Gson adapter for OfferGroup and the loader that requests products group by group. The
 * adapter writes each group as a JSON string, reads it back, and reads an unknown code as null.
 * The loader test fakes carriers offering seat selection and priority support, makes the request
 * holding seats fail, and expects the other request's offer to survive.
 */
package cyrovia.network.converters.product

import ancillary4.ProductOffer
import ancillary4.ProductType
import ancillary4.ZenreTroProduct
import app.analytics8.AppLogger
import app.cart.GroupedProductsLoader
import app.search.source.CarrierSource
import com.google.gson.GsonBuilder
import io.reactivex.Observable
import io.reactivex.Single
import isocodes.CurrencyCode
import order.results.ProductCollectionHolder
import order.results.ProductSearchApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import product.OfferGroup
import ru.zenvinex.core.main.model.Price
import java.io.IOException

class ProductGroupJsonConverterTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(OfferGroup::class.java, ProductGroupJsonConverter)
        .create()

    @Test
    fun everyOfferGroupReadsBackAsItself() {
        for (group in OfferGroup.values()) {
            assertEquals(group, gson.fromJson(gson.toJson(group), OfferGroup::class.java))
        }
        // The serialized form is the lower-case snake code in quotes, not the enum constant's
        // name.
        assertEquals("\"additional_baggage\"", gson.toJson(OfferGroup.ADDITIONAL_BAGGAGE))
    }

    @Test
    fun anUnknownGroupCodeReadsAsNoGroup() {
        assertNull(gson.fromJson("\"lounge\"", OfferGroup::class.java))
    }

    @Test
    fun aGroupWhoseRequestFailsLeavesTheOtherGroupsOffers() {
        val support = ZenreTroProduct("support-1", Price(100, CurrencyCode("RUB")), ZenreTroProduct.TariffType.normalize("base"), "support", emptyList())
        val carriers = object : CarrierSource {
            override fun observeCarriers() = Single.just(setOf(ProductType.SEAT_SELECTION, ProductType.PRIORITY_SUPPORT))
        }
        // The seats' request fails; the group holding priority support answers with its offer.
        val products = object : ProductSearchApi {
            // Any request including seat selection fails with an IOException and every other
            // answers with the support offer alone, so the expected list shows the two types go in
            // separate requests and the failed one is dropped.
            override fun getByCategory(categories: Collection<ProductType>, invalidateCache: Boolean): Single<Map<ProductType, Collection<ProductOffer>>> =
                if (ProductType.SEAT_SELECTION in categories) Single.error(IOException("seats"))
                else Single.just(mapOf(ProductType.PRIORITY_SUPPORT to listOf(support)))
            override fun <T : ProductOffer> observeProducts(cls: Class<T>): Observable<ProductCollectionHolder<T>> = Observable.never()
        }
        val logger = object : AppLogger { override fun logMessage(message: String) = Unit }

        assertEquals(listOf(support), GroupedProductsLoader(logger, carriers, products).loadProducts(false).blockingGet())
    }
}
