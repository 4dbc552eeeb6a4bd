/*
 * Fills one search-result card from a SearchVariantGroupViewState. It shows the group's first
 * variant, with up to two trips as outbound and return direction rows. bind reads that variant and
 * the search extras, then passes them to helpers for the promo badge, carrier logos, each
 * direction's times, cities and stops, the price, and a footer with the price difference or
 * baggage. Every helper writes through the one lazily created view binding. A tap on the card
 * sends a VariantGroupAction through the dispatcher given to the constructor.
 */
package flightfilter

import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.core.text.Content
import app.core.text.Text
import app.ext2.appendColoredText
import app.ext2.toSpannable
import app.format.PriceFormatter
import app.lists.ui.ActionViewHolder
import app.quantity.Capacity
import app.resources5.ColorIds
import app.resources5.DrawableIds
import app.resources5.StringIds
import app.resources5.Strings
import app.transport.codes.CarrierCode
import app.ui.helpers.formatDuration
import airlines.AirlinesRepo
import booking.search.FlightSegment
import booking.search.PromoType
import booking.search.Route2
import booking.search.SearchExtras
import booking.search.SearchVariant
import datetime.DateFormats
import datetime.offsetFromMoscow
import datetime.TimeOffset
import org.joda.time.DateTime
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.utils.toTitleCase
import ru.zenvinex.search.ui.databinding.SearchDirectionLayoutBinding
import ru.zenvinex.search.ui.databinding.SearchResultFlightVariantBinding
import text.asText
import ui.avia.loadAirlineLogos
import ui.avia.loadRailwayLogo
import value.types.TransportType

class FlightVariantViewHolder(
    root: View,
    dispatcher: (QuickFilterAction) -> Unit,
    private val currencyTool: PriceFormatter,
    private val airlinesRepo: AirlinesRepo
) : ActionViewHolder<SearchVariantGroupViewState, QuickFilterAction>(root, dispatcher) {

    override fun bind(item: SearchVariantGroupViewState) {
        super.bind(item)

        binding.firstCard.setOnClickListener { onCardClick(item) }

        // The group must hold at least one variant, because first() throws on an empty list.
        val variant = item.searchVariantGroup.variants.first()
        // The badge and its divider appear only when the boosters contain PROMO.
        val has = item.boosters.any { it == PromoType.PROMO }
        binding.badgeView.isVisible = has
        binding.firstDivider.isVisible = has
        // getOrNull gives null for a missing return trip, and bindDirection then hides that row.
        val trip1 = variant.trips.getOrNull(0)
        val trip2 = variant.trips.getOrNull(1)

        // Only carrier codes flagged isRzd are passed on, so bindLogoPair can choose the railway
        // logo for them.
        val carrierMap = item.searchExtras.getCarriers().filterValues { it.isRzd }
        bindLogos(trip1, trip2, carrierMap.keys)

        // all returns true on an empty carrier map, so a search with no carriers counts as
        // rail-only and shows the time-offset labels.
        val isOnlyRailWay = item.searchExtras.getCarriers().values.all { it.isRzd }
        bindDirection(binding.firstDirection, trip1, item.searchExtras, isOnlyRailWay)
        bindDirection(binding.secondDirection, trip2, item.searchExtras, isOnlyRailWay)

        // A null transport set counts as having no train.
        val hasRailway = hasTrain(trip1?.transportTypes, trip2?.transportTypes)
        bindPrice(variant.price, hasRailway)
        // The second variant of the same group, if there is one, is the basis for the
        // price-difference line.
        bindPriceDifference(
            variant,
            item.searchVariantGroup.variants.getOrNull(1)
        )
    }

    /**
     * The binding is created on first use and then reused each time the recycled view is bound
     * again.
     */
    private val binding by lazy { SearchResultFlightVariantBinding.bind(itemView) }


    private fun bindDirection(
        binding: SearchDirectionLayoutBinding,
        trip: Route2?,
        extras: SearchExtras,
        isOnlyRailWay: Boolean
    ) {
        binding.root.isVisible = trip != null
        if (trip != null) {
            bindTimes(
                binding,
                with(DateFormats) { trip.departureTime.formatTime() },
                with(DateFormats) { trip.arrivalTime.formatTime() },
                formatTimeOffset(trip.departureTime),
                formatTimeOffset(trip.arrivalTime),
                isOnlyRailWay
            )
            binding.textFive.text = context.formatDuration(trip.durationMinutes, true)
            val departureSummary = with(DateFormats) { trip.departureTime.formatDateTimeSummary() }
            binding.textSix.text = departureSummary
            val arrivalSummary = with(DateFormats) { trip.arrivalTime.formatDateTimeSummary() }
            // When both summaries are equal, the arrival summary is appended in the default color.
            // When they differ, it is appended in colorSecondary so the change stands out.
            if (arrivalSummary == departureSummary) {
                binding.textSix.append(" — $arrivalSummary")
            } else {
                binding.textSix.append(" — ")
                binding.textSix.appendColoredText(
                    arrivalSummary,
                    ContextCompat.getColor(context, ColorIds.colorSecondary)
                )
            }

            // Falls back to the city of the port, then to the raw location code
            val originCityName =
                extras.getCities()[trip.origin]?.name
                    ?: extras.getCities()[extras.getPorts()[trip.origin]?.cityCode].let { city -> if (city != null) city.name else trip.origin.code }
            val destinationCityName =
                extras.getCities()[trip.destination]?.name
                    ?: extras.getCities()[extras.getPorts()[trip.destination]?.cityCode].let { city -> if (city != null) city.name else trip.destination.code }
            binding.textSeven.text = context.getString(
                Strings.routeCities,
                originCityName,
                destinationCityName
            )
            // A trip must have at least one segment, because the first segment is read without a
            // check.
            bindStops(
                binding,
                trip.isSmartSplit,
                trip.hasMultipleCarriers,
                trip.segmentCount,
                trip.segments,
                trip.segments.first()
            )
        }
    }

    private fun bindTimes(
        binding: SearchDirectionLayoutBinding,
        departureTime: String,
        arrivalTime: String,
        departureOffset: Text?,
        arrivalOffset: Text?,
        isOnlyRailWay: Boolean
    ) {
        // The offset labels are always given text but are visible only for rail-only searches.
        binding.textTwo.isVisible = isOnlyRailWay
        binding.textFour.isVisible = isOnlyRailWay

        binding.textOne.text = departureTime
        binding.textTwo.text = departureOffset?.asText(context)

        binding.textThree.text = arrivalTime
        binding.textFour.text = arrivalOffset?.asText(context)
    }

    /**
     * Turns the offset from Moscow into a suffix after the local-time label. For example, Ahead by
     * 3 gives " (<label> +3)", Behind by 2 gives " (<label> -2)", and Same gives " (<label>)".
     */
    private fun formatTimeOffset(now: DateTime) = when (val offset = offsetFromMoscow(now)) {
        is TimeOffset.Ahead -> Text.ofFormat(" (%s%s)", Content.ofResource(Strings.localTimeLabel), Content.ofString(" +${offset.offsetInHours}"))
        is TimeOffset.Behind -> Text.ofFormat(" (%s%s)", Content.ofResource(Strings.localTimeLabel), Content.ofString(" -${offset.offsetInHours}"))
        TimeOffset.Same -> Text.ofFormat(" (%s%s)", Content.ofResource(Strings.localTimeLabel), Content.ofString(""))
    }


    private fun bindStops(binding: SearchDirectionLayoutBinding, smartSplit: Boolean, hasMultipleCarriers: Boolean, segmentCount: Int, segments: List<FlightSegment>, firstSegment: FlightSegment) {
        // A trip with multiple carriers or a smart split shows a segment summary. Any other trip
        // shows the first segment's arrival code and its equipment.
        if (hasMultipleCarriers || smartSplit) {
            // A segment count of zero is shown with the direct-flight label.
            if (segmentCount == 0) {
                binding.textEight.text = context.getString(Strings.directFlightLabel)
            } else {
                // The plural form follows segmentCount. The text after the comma is built by
                // passing the sum of every segment's stopCount to formatDuration.
                val compoundFlightText =
                    context.resources.getQuantityString(StringIds.segmentCount, segmentCount, segmentCount) +
                            ", ${context.formatDuration(segments.sumBy { it.stopCount }, true)}"
                binding.textEight.text = compoundFlightText
            }
        } else {
            val aviaFlightDescription = buildString {
                val cabinClass = firstSegment.cabinClass
                append(context.resources.getString(Strings.arrivalCodeLabel, firstSegment.arrivalCode))
                append('\n')
                // The cabin line is left empty when the carrier has no equipment.
                cabinClass.equipment?.let { append(it.code.toTitleCase()) }
            }
            binding.textEight.text = aviaFlightDescription
        }
    }

    private fun bindLogos(
        outbound: Route2?,
        inbound: Route2?,
        carriers: Set<CarrierCode>
    ) {
        // The outbound and return pairs are merged into one set, so a pair that occurs in both
        // trips is counted once.
        val connectionPairs = (outbound?.connectionPairs ?: emptySet()) + (
            inbound?.connectionPairs ?: emptySet()
        )
        // The list must hold at least one pair, because list[0] below is read without a check.
        val list = connectionPairs.toList()
        // With 4 pairs, both extra layouts are shown and moreLogos is given 4 - 2 = 2. Only the
        // first two pairs get logo images.
        binding.secondSegmentLayout.isVisible = list.size >= 2
        binding.thirdSegmentLayout.isVisible = list.size >= 3
        if (list.size >= 3) {
            binding.priceText.text =
                context.getString(Strings.moreLogos, list.size - 2)
        }
        bindLogoPair(
            binding.firstLogo,
            binding.secondLogo,
            list[0],
            carriers
        )
        if (list.size >= 2) {
            bindLogoPair(
                binding.thirdLogo,
                binding.fourthLogo,
                list[1],
                carriers
            )
        }
    }

    /**
     * The Triple holds the marketing carrier, the operating carrier and the transport type, in
     * that order.
     */
    private fun bindLogoPair(
        marketingLogo: ImageView,
        operatingLogo: ImageView,
        pair: Triple<CarrierCode, CarrierCode, TransportType>,
        carriers: Set<CarrierCode>
    ) {
        val (marketingCarrier, operatingCarrier, transport) = pair
        val marketingAirlineCode = marketingCarrier.value
        val operatingAirlineCode = operatingCarrier.value
        // The railway logo is used only when the transport is TRAIN and the operating carrier is
        // among the isRzd codes given by bind.
        val railwayWithAirlineCode = transport == TransportType.TRAIN && operatingCarrier in carriers

        when {
            railwayWithAirlineCode -> {
                // The operating logo view is hidden, so the card shows just the one railway logo.
                context.loadRailwayLogo(airlinesRepo.getTotalCount(), marketingLogo)
                operatingLogo.visibility = View.GONE
            }

            // Each logo is looked up by its carrier code's position in airlinesRepo. Any transport
            // other than AIRPLANE or TRAIN leaves both image views as they are.
            transport == TransportType.AIRPLANE || transport == TransportType.TRAIN -> context.loadAirlineLogos(
                airlinesRepo.getPosition(marketingAirlineCode),
                airlinesRepo.getPosition(operatingAirlineCode),
                marketingAirlineCode,
                operatingAirlineCode,
                marketingLogo,
                operatingLogo
            )
        }
    }


    private fun bindPrice(price: Price, isOnlyRailway: Boolean) {
        binding.secondTimeText.text = currencyTool.formatPrice(price)
        // bind passes whether either trip includes a train, and that flag decides whether
        // firstTimeText is shown.
        binding.firstTimeText.isVisible = isOnlyRailway
    }

    private fun hasTrain(tripOneWayTransports: Set<TransportType>?, tripReturnTransports: Set<TransportType>?): Boolean {
        return tripOneWayTransports?.any { it == TransportType.TRAIN } == true || tripReturnTransports?.any { it == TransportType.TRAIN } == true
    }

    private fun bindPriceDifference(
        firstVariant: SearchVariant,
        secondVariant: SearchVariant?
    ) {
        // The footer is shown when the flightIds of either variant contain any entry other than
        // TRAIN. Otherwise it is set to GONE.
        if (firstVariant.flightIds.any { it != TransportType.TRAIN } || secondVariant?.flightIds?.any { it != TransportType.TRAIN } == true) {
            binding.detailsLayout.visibility = View.VISIBLE
            // The difference is the second variant's price minus the first's. It is null when
            // there is no second variant or its price is null.
            val priceDifference = secondVariant?.price?.minus(firstVariant.price)
            // A null difference shows the first variant's baggage text and icon. Otherwise the
            // formatted difference is shown with the price-change icon.
            binding.durationText.text = if (priceDifference == null) {
                context.getTransfersText(firstVariant.baggage)
            } else {
                context.getString(
                    Strings.priceDifference,
                    currencyTool.formatPrice(priceDifference)
                )
            }
            binding.airlineImage.setImageResource(
                if (priceDifference == null) firstVariant.baggage.asIcon() else DrawableIds.iconPriceChange
            )
        } else {
            binding.detailsLayout.visibility = View.GONE
        }
    }

    /**
     * Maps each Capacity case to display text. For ByCount, the plural form is chosen by the
     * number of units.
     */
    private fun Context.getTransfersText(baggage: Capacity): CharSequence = when (baggage) {
        is Capacity.Unspecified -> getString(Strings.capacityUnspecified)
        is Capacity.Unbounded -> getString(Strings.capacityUnbounded)
        is Capacity.ByCount -> resources.getQuantityString(
            StringIds.capacityByCount,
            baggage.units,
            baggage.units
        )
        is Capacity.ByWeight -> getString(Strings.capacityByWeight, baggage.weight)
        is Capacity.ByWeightAndCount -> getString(
            Strings.capacityByWeightAndCount,
            baggage.weight,
            baggage.units
        ).toSpannable()
            .apply {
                // The span colors the last (digits of units + 2) characters with colorAccent. For
                // example, 12 units colors the final 4 characters.
                setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(this@getTransfersText, ColorIds.colorAccent)
                    ),
                    length - baggage.units.toString().length - 1 - 1,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
    }

    /**
     * Every case that has a count or a weight shares the limited-baggage icon.
     */
    private fun Capacity.asIcon() = when (this) {
        is Capacity.Unspecified -> DrawableIds.iconUnspecified
        is Capacity.Unbounded -> DrawableIds.iconUnbounded
        is Capacity.ByCount -> DrawableIds.iconLimited
        is Capacity.ByWeight -> DrawableIds.iconLimited
        is Capacity.ByWeightAndCount -> DrawableIds.iconLimited
    }

    private fun onCardClick(singleVariant: SearchVariantGroupViewState) {
        // The action carries the whole group together with its boosters, not only the variant that
        // was shown.
        dispatch(VariantGroupAction(singleVariant.searchVariantGroup, singleVariant.boosters))
    }
}
