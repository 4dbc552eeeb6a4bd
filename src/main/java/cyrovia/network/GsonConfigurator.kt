/*
 * Prepares a GsonBuilder for the order endpoints. Kotlin field names without SerializedName are
 * mapped from camelCase to lower case with underscores. Type adapters are then added for index,
 * currency and price values, for product models, and for the ancillary reply types. configure is
 * the only public entry point. The three private helpers each chain registrations onto the
 * receiver and return a builder, so the result of configure can be passed straight on to create.
 */
package cyrovia.network

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import ru.zenvinex.cyrovia.data.network.converters.registerGetAvailableGroupsAdapters
import ru.zenvinex.cyrovia.data.network.converters.registerGetOrderAdapters
import ru.zenvinex.cyrovia.data.network.converters.registerGetProductsAdapters
import ru.zenvinex.cyrovia.data.network.converters.registerOrderAddItemsAdapters
import ru.zenvinex.cyrovia.data.network.converters.registerConverters
import ru.zenvinex.cyrovia.data.network.converters.product.FareRecordIdTypeAdapter
import ru.zenvinex.cyrovia.data.network.converters.product.ProductGroupJsonConverter
import ru.zenvinex.cyrovia.data.network.converters.product.ProductOfferJsonDeserializer
import ru.zenvinex.cyrovia.data.network.converters.product.ProductSubgroupTypeAdapter
import ru.zenvinex.cyrovia.data.network.model.product.ProductOfferJson
import ru.zenvinex.common.gson.converter.AncOrderTokenConverter
import ru.zenvinex.common.gson.converter.CurrencyConverter
import ru.zenvinex.common.gson.converter.PassengerIndexConverter
import ru.zenvinex.common.gson.converter.PriceConverter
import ru.zenvinex.common.gson.converter.RecordIndexConverter
import ru.zenvinex.common.gson.converter.SegmentIndexConverter
import ru.zenvinex.common.gson.converter.TripIndexConverter
import ru.zenvinex.core.main.model.AncOrderToken
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.TripIndex
import ancillary4.ProductSubgroup
import ancillary4.ProductType
import isocodes.CurrencyCode
import fare.FareRecordId

/**
 * Registration order is index converters, then product converters, then ancillary adapters. Gson
 * prefers the adapter registered last for a given type, so if a later group registers a type
 * again, the later adapter wins. The naming policy maps a field such as flowType to flow_type; a
 * SerializedName annotation overrides it.
 */
fun GsonBuilder.configure(): GsonBuilder {
    return setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerIndexConverters()
        .registerProductConverters()
        .registerAncillaryConverters()
}

private fun GsonBuilder.registerAncillaryConverters(): GsonBuilder {
    // The get-order adapters go first and the add-items ones last; registerConverters then runs
    // on the builder they return.
    return registerGetOrderAdapters()
        .registerGetAvailableGroupsAdapters()
        .registerGetProductsAdapters()
        .registerOrderAddItemsAdapters()
        .registerConverters()
}

/**
 * Each of these model types gets its own converter object. ProductOfferJsonDeserializer covers the
 * elements of ProductsResult.products, and ProductGroupJsonConverter covers ProductType, which
 * ProductsRequest.groups and AvailableGroup.group use.
 */
private fun GsonBuilder.registerProductConverters(): GsonBuilder {
    return registerTypeAdapter(AncOrderToken::class.java, AncOrderTokenConverter)
        .registerTypeAdapter(FareRecordId::class.java, FareRecordIdTypeAdapter)
        .registerTypeAdapter(ProductSubgroup::class.java, ProductSubgroupTypeAdapter)
        .registerTypeAdapter(ProductType::class.java, ProductGroupJsonConverter)
        .registerTypeAdapter(ProductOfferJson::class.java, ProductOfferJsonDeserializer)
}

/**
 * These wrapped index values, CurrencyCode and Price are read and written by their converters
 * instead of by Gson's field reflection, so their JSON form is whatever each converter defines.
 */
private fun GsonBuilder.registerIndexConverters(): GsonBuilder {
    return registerTypeAdapter(PassengerIndex::class.java, PassengerIndexConverter)
        .registerTypeAdapter(TripIndex::class.java, TripIndexConverter)
        .registerTypeAdapter(SegmentIndex::class.java, SegmentIndexConverter)
        .registerTypeAdapter(RecordIndex::class.java, RecordIndexConverter)
        .registerTypeAdapter(CurrencyCode::class.java, CurrencyConverter)
        .registerTypeAdapter(Price::class.java, PriceConverter)
}
