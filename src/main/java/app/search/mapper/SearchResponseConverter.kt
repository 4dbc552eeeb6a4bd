/*
 * Acts as a function from a SearchResponse to a ResultSummary for one SearchQuery. invoke converts
 * the segments first, because SearchVariantMapper needs them to build variants. It then builds
 * reference data with a fresh SearchResponseMapper, filters the variants against carriers flagged
 * rzd, and collects the advertisement variant ids.
 */
package app.search.mapper

import app.interval.SearchQuery
import app.logging.ErrorLogger
import app.model.SearchResultImpl
import app.search.filters.FilterStateProvider
import app.transport.codes.CarrierCode
import booking.search.ResultSummary
import booking.search.SearchVariant
import ru.zenvinex.search.internal.data.network.model.SearchResponse

class SearchResponseConverter(
    private val query: SearchQuery,
    private val searchConfigProvider: FilterStateProvider,
    private val segmentConverter: SegmentMapper,
    private val errorLogger: ErrorLogger
) : (SearchResponse) -> ResultSummary {

    private fun convertSegments(
        segments: Map<String, SearchResponse.TravelSegmentJson>
    ) = segmentConverter.mapSegments(segments)

    /**
     * The state is read on every call, so hasNoRzdCarrier sees the config that is current when
     * each variant is checked.
     */
    private fun getSearchConfig() = searchConfigProvider.state

    // True when the default config is active or no segment is served by an rzd carrier
    private fun hasNoRzdCarrier(variant: SearchVariant, rzdCarriers: Set<CarrierCode>) =
        getSearchConfig().isDefault
                || variant.trips.all { trip ->
            trip.segments.none { segment ->
                rzdCarriers.contains(segment.cabinClass.operating)
            }
        }

    override fun invoke(response: SearchResponse): ResultSummary {
        val segments = convertSegments(response.segments)
        val dataMapper = SearchResponseMapper(query)
        val transportData = dataMapper.mapResponse(response)

        val variantMapper = SearchVariantMapper(
            segments = segments,
            errorLogger = errorLogger
        )

        val variants = variantMapper.toVariants(response.variants)
        // Unless the config is default, the kept list holds only variants without rzd-operated
        // segments. Example: carriers A (rzd) and B, non-default config. A variant with one
        // segment operated by A is dropped, and one using only B stays. A variant with no trips
        // always stays.
        val possibleRzdVariants = transportData.getCarriers()
            .filterValues { it.isRzd }
            .keys
            .let { carriers ->
                variants.filter { variant ->
                    hasNoRzdCarrier(variant, carriers)
                }
            }

        val advertisements = response.advertisements.map { it.variantId }

        return SearchResultImpl(
            possibleRzdVariants,
            transportData,
            advertisements
        )
    }

    interface SearchResponseMapperFactory {
        fun create(query: SearchQuery): SearchResponseConverter
    }
}
