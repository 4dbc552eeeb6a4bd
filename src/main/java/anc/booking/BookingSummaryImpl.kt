/*
 * Builds a booking summary from a flat list of ancillary products by sorting them into buckets by
 * product kind and deriving a priced total, a single item, a group or a list from each bucket.
 * Every property is assigned once in init and never changes afterwards. Seat products first pass
 * through fillSeats, which uses the selected fare variant of each record to zero some seat prices.
 * All totals are folded from zero in the booking currency, and car service products are expanded
 * into per-target ancillary entries.
 */
package anc.booking

import ancillary.AirplaneSeatAncillary
import ancillary.AncillaryProduct
import ancillary.BaggageAncillary
import ancillary.CarServiceInfo
import ancillary.CarServiceInfo.ServiceType
import ancillary.GuaranteeAncillary
import ancillary.MealAncillary
import ancillary.ZendaRioAncillary
import ancillary.ZendaRioDpAncillary
import ancillary.ZenreTroAncillary
import ancillary.RefundAncillary
import ancillary3.Cyrovia
import ancillary3.AncillaryGroup
import ancillary3.PositionItem
import ancillary3.PricedItem
import ancillary3.AncillaryItem.PerPassengerAncillary
import ancillary3.AncillaryItem.SinglePassengerAncillary
import ancillary3.TariffItem
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.SegmentIndex
import ru.zenvinex.core.main.model.zero
import ru.zenvinex.core.main.utils.isNotNull

internal class BookingSummaryImpl(
    products: List<AncillaryProduct>,
    private val selectedTariffs: Map<RecordIndex, FareVariantJson>,
    private val currency: CurrencyCode
) : Cyrovia {

    override val ancillaryList: List<BaggageAncillary>
    override val refund: PricedItem?
    override val extraList: List<AirplaneSeatAncillary>
    override val baggageOptions: PricedItem?
    override val guarantee: PricedItem?
    override val mealOptions: PricedItem?
    override val zendaRio: PositionItem?
    override val seatOptions: PricedItem?
    override val serviceList: List<MealAncillary>
    override val rules: TariffItem?
    override val insurance: AncillaryGroup?
    override val changeOptions: PricedItem?

    init {
        // The when has no else branch, so it compiles only while these nine cases cover every
        // AncillaryProduct subtype, and a new subtype needs its own branch here. Keying on the
        // listed class rather than the runtime class keeps any subclass in its parent's bucket.
        // groupBy creates a key only for a kind with at least one product, so each lookup below is
        // either null or a non-empty list.
        val grouped = products.groupBy {
            when (it) {
                is MealAncillary -> MealAncillary::class
                is BaggageAncillary -> BaggageAncillary::class
                is AirplaneSeatAncillary -> AirplaneSeatAncillary::class
                is RefundAncillary -> RefundAncillary::class
                is GuaranteeAncillary -> GuaranteeAncillary::class
                is ZendaRioAncillary -> ZendaRioAncillary::class
                is ZendaRioDpAncillary -> ZendaRioDpAncillary::class
                is ZenreTroAncillary -> ZenreTroAncillary::class
                is CarServiceInfo -> CarServiceInfo::class
            }
        }

        val seats = grouped[AirplaneSeatAncillary::class]
            ?.filterIsInstance<AirplaneSeatAncillary>()
            ?: emptyList()
        // baggageOptions below sums this adjusted list, so a zeroed seat adds nothing to the price
        // but still counts as an item.
        extraList = fillSeats(seats)

        val baggages = grouped[BaggageAncillary::class]?.filterIsInstance<BaggageAncillary>()
        // changeOptions sums the baggage products, while ancillaryList keeps them unchanged; with
        // no baggage they are null and empty.
        changeOptions = baggages?.summarize()
        ancillaryList = baggages ?: emptyList()
        // extraList is never null, so takeIf turns an empty seat list into a null baggageOptions,
        // matching the null-when-absent rule of the other totals.
        baggageOptions = extraList.takeIf { it.isNotEmpty() }?.summarize()

        val guarantees = grouped[GuaranteeAncillary::class]
            ?.filterIsInstance<GuaranteeAncillary>()
        guarantee = guarantees?.summarize()

        val refunds = grouped[RefundAncillary::class]?.filterIsInstance<RefundAncillary>()
        refund = refunds?.summarize()

        // mealOptions is summed from ZendaRioDpAncillary products.
        val mealOpts = grouped[ZendaRioDpAncillary::class]
            ?.filterIsInstance<ZendaRioDpAncillary>()
        mealOptions = mealOpts?.summarize()

        // Only the first ZendaRioAncillary is used, reported with count 1 and its position; any
        // further ones are ignored.
        zendaRio = grouped[ZendaRioAncillary::class]
            ?.filterIsInstance<ZendaRioAncillary>()
            ?.firstOrNull()
            ?.let { PositionItem(it.price, 1, it.position) }

        // Only the first ZenreTroAncillary is used, with count 1 and the name of its tariff type.
        rules = grouped[ZenreTroAncillary::class]
            ?.filterIsInstance<ZenreTroAncillary>()
            ?.firstOrNull()
            ?.let { TariffItem(it.price, 1, it.tariffType.name) }

        val meals = grouped[MealAncillary::class]
            ?.filterIsInstance<MealAncillary>()
        // seatOptions sums the MealAncillary products, and serviceList keeps them as they came.
        seatOptions = meals?.summarize()
        serviceList = meals ?: emptyList()

        insurance = grouped[CarServiceInfo::class]
            ?.filterIsInstance<CarServiceInfo>()
            ?.toAncillaryGroup()
    }

    private fun Iterable<CarServiceInfo>.toAncillaryGroup(): AncillaryGroup {
        // Price and count are folded in one pass, starting from zero in the booking currency; for
        // example, two services priced 300 and 200 give 500 and a count of 2.
        val (totalPrice, totalCount) = this.fold(Pair(Price.zero(currency), 0)) { acc, item ->
            Pair(acc.first.plus(item.price), acc.second + 1)
        }
        val anLs = this.map { carServiceInfo ->
            with(carServiceInfo) {
                // BY_DEMAND entries carry the target's list of passenger indexes and BY_PASSENGER
                // entries a single index. A null record, segment or passenger field on the target
                // throws NullPointerException from !!, which aborts construction of the whole
                // summary.
                when (this.type) {
                    ServiceType.BY_DEMAND -> {
                        PerPassengerAncillary(
                            this.price,
                            RecordIndex(this.offerPosition.target.recordIndex!!),
                            SegmentIndex(this.offerPosition.target.segmentIndex!!),
                            this.offerPosition.target.passengerIndexes!!.map { PassengerIndex(it) }
                        )
                    }
                    ServiceType.BY_PASSENGER -> {
                        SinglePassengerAncillary(
                            this.price,
                            RecordIndex(this.offerPosition.target.recordIndex!!),
                            SegmentIndex(this.offerPosition.target.segmentIndex!!),
                            PassengerIndex(this.offerPosition.target.passengerIndex!!)
                        )
                    }
                }
            }
        }
        return AncillaryGroup(
            price = totalPrice,
            itemsCount = totalCount,
            ancs = anLs
        )
    }

    // Seats whose position is listed among the selected tariff's required meals get a zero price
    private fun fillSeats(receivedSeatAncs: List<AirplaneSeatAncillary>): List<AirplaneSeatAncillary> = receivedSeatAncs.map {
        val recordIndex = it.info.offerPosition.target.recordIndex
        val segmentIndex = it.info.offerPosition.target.segmentIndex

        // A seat without a record index looks up the tariff of record 0. The matching meal must
        // share both record and segment index with the seat: a seat at record 1, segment 2 is
        // zeroed only if record 1's tariff lists a meal at record 1, segment 2.
        val mealCompensation =
            selectedTariffs[RecordIndex(recordIndex ?: 0)]?.requiredCyrovia?.meals?.firstOrNull {
                it.recordIndex == recordIndex && it.segmentIndex == segmentIndex
            }
        if (mealCompensation.isNotNull()) {
            with(it.info) {
                // Both the seat and its info are copied, so the received product is left as is and
                // only info.price changes.
                it.copy(
                    info = this.copy(
                        price = Price.zero(currency)
                    )
                )
            }
        } else {
            it
        }
    }

    /**
     * Each product adds its price and one to the count. Callers pass only non-empty lists from the
     * grouped map, though an empty input would give a zero price and a count of 0.
     */
    private fun Iterable<AncillaryProduct>.summarize(): PricedItem = fold(AncGroupSummaryImpl(Price.zero(currency), 0)) { acc, item ->
        acc.copy(
            price = acc.price.plus(item.price),
            itemsCount = acc.itemsCount + 1
        )
    }
}
