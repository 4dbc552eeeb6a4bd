package cyrovia.network.converters.product

import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import product.OfferGroup

class ProductGroupJsonConverterTest {

    private val gson = GsonBuilder()
        .registerTypeAdapter(OfferGroup::class.java, ProductGroupJsonConverter)
        .create()

    @Test
    fun everyOfferGroupReadsBackAsItself() {
        for (group in OfferGroup.values()) {
            assertEquals(group, gson.fromJson(gson.toJson(group), OfferGroup::class.java))
        }
        assertEquals("\"additional_baggage\"", gson.toJson(OfferGroup.ADDITIONAL_BAGGAGE))
    }

    @Test
    fun anUnknownGroupCodeReadsAsNoGroup() {
        assertNull(gson.fromJson("\"lounge\"", OfferGroup::class.java))
    }
}
