/*
 * Holds the insurance options for one booking as an aggregate keyed by booking token, with items
 * mapped by code plus a currency. create starts a state at the initial generation and records
 * InsurancesCreated. toggleInsurance flips one item and records InsuranceChanged. Items are
 * immutable, so each change replaces a map entry with a copy.
 */
package app.insurance.state

import aggregate.AggregateRoot
import aggregate.SimpleAggregate
import aggregate.ValueObject
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Price

class InsuranceState(
    id: StateId,
    insurances: Map<InsuranceCode, InsuranceItem>,
    val currency: String,
    generation: AggregateRoot.Generation
) : SimpleAggregate<InsuranceState.StateId>(id, generation) {

    /**
     * Copies the given map, so later toggles never write into the caller's map.
     */
    private val insurances = insurances.toMutableMap()

    /**
     * A live view: it reflects later toggles and deselectAll calls.
     */
    val items: Collection<InsuranceItem>
        get() = insurances.values

    /**
     * A snapshot taken at call time; later changes do not show in it.
     */
    val insurancesMap: Map<InsuranceCode, InsuranceItem>
        get() = insurances.toMap()

    /**
     * Keeps the same id and generation; the constructor copies the map again, so the two states
     * never share selections.
     */
    fun copy(): InsuranceState = InsuranceState(
        entityId,
        insurances,
        currency,
        generation
    )

    /**
     * Overwrites every entry with an unselected copy and records no event; on an empty map it does
     * nothing.
     */
    fun deselectAll() {
        insurances.putAll(
            insurances.mapValues { (_, v) -> v.copy(isSelected = false) }
        )
    }

    /**
     * An unknown code is ignored with no event. If the item is unselected, it is stored as
     * selected and InsuranceChanged(code, true) is recorded.
     */
    fun toggleInsurance(code: InsuranceCode) {
        insurances[code]?.let { item ->
            val updatedItem = item.copy(
                isSelected = !item.isSelected
            )
            insurances[code] = updatedItem
            recordEvent(
                InsuranceChanged(code, updatedItem.isSelected)
            )
        }
    }

    companion object{
        fun create(
            token: BookingToken,
            insurances: Map<InsuranceCode, InsuranceItem>,
            currency: String,
        ): InsuranceState = InsuranceState(
            StateId(token),
            insurances,
            currency,
            AggregateRoot.Generation.initial()
        ).also { state ->
            state.recordEvent(InsurancesCreated)
        }
    }

    enum class InsuranceType(val codes: List<InsuranceCode>) {
        FLIGHT_COVERAGE(
            codes = listOf(
                INSURANCE_ALFASTRAH_COVERAGE
            )
        ),
        HEALTH_AND_BAGGAGE(
            codes = listOf(
                HEALTH_AND_BAGGAGE_KBB_285,
                HEALTH_AND_BAGGAGE_KBB_445
            )
        ),
        FLIGHT_DELAY_CANCEL(
            codes = listOf(
                DELAY_CANCEL_KBP_175,
                DELAY_CANCEL_KBP_240,
                DELAY_CANCEL_KBP_360
            )
        ),
        COVID(
            codes = listOf(
                COVID_KV_1123
            )
        ),
        HEALTH_ABROAD(
            codes = listOf(
                HEALTH_ABROAD_KBV_0
            )
        ),
        HEALTH_RUSSIA(
            codes = listOf(
                HEALTH_RUSSIA_KBR_0
            )
        );

        /**
         * A linear search of this type's code list.
         */
        fun containsCode(code: InsuranceCode): Boolean = codes.contains(code)
    }

    data class InsuranceItem(
        val code: InsuranceCode,
        val personalPrice: Price,
        val groupPrice: Price,
        val isSelected: Boolean
    ) : ValueObject {
        override fun toString(): String {
            return "Item(" +
                    "code=$code, " +
                    "personalPrice=$personalPrice, " +
                    "groupPrice=$groupPrice, " +
                    "isSelected=$isSelected)"
        }
    }

    data class StateId(
        val bookingToken: BookingToken
    ) {
        override fun toString(): String = "Id(bookingToken=$bookingToken)"
    }

    /**
     * Compares by the raw string, so KBB-285 sorts before KBP-175 because B comes before P.
     */
    @JvmInline
    value class InsuranceCode(
        val value: String
    ) : ValueObject, Comparable<InsuranceCode> {
        override fun compareTo(other: InsuranceCode): Int = value.compareTo(other.value)

        override fun toString(): String = "Code(value=$value)"
    }
}
