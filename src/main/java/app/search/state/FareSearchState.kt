/*
 * Aggregate keyed by a booking token that holds the fares offered for each record, the chosen fare
 * per record and an optional price difference. create builds it at the initial generation and
 * records FaresCreated. selectFare changes one record's choice and records FareSelected.
 * getSelectedFares resolves the choices to Fare objects, and refresh copies the state with the
 * current choices as the new defaults.
 */
package app.search.state

import aggregate.AggregateRoot.Generation
import aggregate.SimpleAggregate
import app.avia.model.AviaFareId
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import java.util.Collections
import java.util.SortedMap

/**
 * Each fare list must be non-empty unless defaultFares names a fare for that record, because
 * seeding the selections calls first(), which throws NoSuchElementException on an empty list. A
 * default id that matches no fare is kept as the choice but is then dropped by getSelectedFares.
 */
class FareSearchState private constructor(
    id: Id,
    private val faresByRecord: Map<RecordIndex, List<Fare>>,
    private val defaultFares: Map<RecordIndex, AviaFareId>,
    private val priceDifference: PriceDifference?,
    generation: Generation
) : SimpleAggregate<FareSearchState.Id>(id, generation) {

    // Uses the given fare for each record, falling back to the record's first fare
    private val selectedFares: MutableMap<RecordIndex, AviaFareId> =
            faresByRecord.mapValues<RecordIndex, List<Fare>, AviaFareId> { (recordIndex, fares) ->
                AviaFareId(defaultFares[RecordIndex(recordIndex.value)]?.value
                        ?: fares.first().id.value) }
                    .toMutableMap()

    /**
     * Passing selectedFares as the defaults keeps choices made through selectFare. The copy keeps
     * the same entity id and generation and records no event.
     */
    fun refresh(): FareSearchState {
        return FareSearchState(entityId, faresByRecord, selectedFares.toMap(), priceDifference, generation)
    }

    /**
     * An unknown record gives an empty list, so findFare then returns null.
     */
    fun getFaresForRecord(recordIndex: Int): List<Fare> = faresByRecord[RecordIndex(recordIndex)] ?: emptyList()

    private fun findFare(record: Int, fareId: AviaFareId): Fare? = getFaresForRecord(record).find { it.id == fareId }

    fun getPriceDifference(): PriceDifference? {
        return priceDifference
    }

    /**
     * Maps each chosen id to its Fare and drops records whose id matches nothing. The cast is
     * valid because the filter has removed the nulls. The result is sorted by RecordIndex and
     * returned read-only; for example, choices {1→B, 0→A} with B missing from record 1 give
     * {0→fare A}.
     */
    fun getSelectedFares(): SortedMap<RecordIndex, Fare> {
        @Suppress("UNCHECKED_CAST")
        return (selectedFares
            .mapValues { (recordIndex, fareId) ->
                findFare(recordIndex.value, fareId)
            }
            .filterValues { it is Fare } as Map<RecordIndex, Fare>)
            .toSortedMap()
            .let { Collections.unmodifiableSortedMap(it) }
    }

    /**
     * Returns without any change or event when the record is unknown or the id is not among that
     * record's fares. Picking the fare that is already chosen still records FareSelected.
     */
    fun selectFare(record: Int, fareId: AviaFareId) {
        val fares = faresByRecord[RecordIndex(record)] ?: return
        if (!fares.any { it.id == fareId }) {
            return
        }
        selectedFares[RecordIndex(record)] = fareId
        recordEvent(FareSelected(id = fareId))
    }

    override fun toString(): String {
        return "fares=$faresByRecord\ndefaultFares=$defaultFares"
    }

    /**
     * Two states share an identity when their booking tokens are equal.
     */
    data class Id(val token: BookingToken)

    class PriceDifference(
        val searchPrice: Price,
        val difference: Price
    ) {
        override fun toString(): String =
            "SearchPriceDifference(searchPrice: $searchPrice, difference: $difference)"
    }

    companion object {

        fun create(
            token: BookingToken,
            searchPriceDifference: PriceDifference?,
            fares: Map<RecordIndex, List<Fare>>,
            selectedFares: Map<RecordIndex, AviaFareId>
        ): FareSearchState {
            val state = FareSearchState(
                Id(token),
                fares,
                selectedFares,
                searchPriceDifference,
                Generation.initial()
            )
            // Recorded right after construction, so FaresCreated comes before any FareSelected
            // from this instance.
            state.recordEvent(FaresCreated)
            return state
        }
    }
}
