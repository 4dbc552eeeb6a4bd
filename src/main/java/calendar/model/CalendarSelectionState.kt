/*
 * A state machine for choosing departure and return dates, where every transition returns a new
 * immutable subclass instance instead of mutating. OneWayState holds only a departure;
 * SelectReturnsState is a roundtrip on tab 1 with an optional return; SelectDeparturesState is a
 * roundtrip on tab 0 and requires a return. withTab, withDateThere and withRoundtrip choose the
 * next subclass from the current one. Each subclass passes its own dates up to the base
 * constructor and also overrides the getters.
 */
package calendar.model

import app.core.DateUtils
import java.util.Date

// tab 0 selects the departure date, tab 1 the return date
sealed class CalendarSelectionState private constructor(
    val isRoundtrip: Boolean,
    val tab: Int,
    private val baseDateThere: Date,
    private val baseDateBack: Date?,
) {

    open val dateThere: Date
        get() = baseDateThere

    open val dateBack: Date?
        get() = baseDateBack

    /**
     * Tab 1 always yields SelectReturnsState with the current dates, so it also turns a one-way
     * state into a roundtrip. Tab 0 reaches SelectDeparturesState only when a return date exists;
     * for example, SelectReturnsState with a null return becomes OneWayState.
     */
    fun withTab(tab: Int): CalendarSelectionState {
        return when (tab) {
            1 -> SelectReturnsState(
                dateThere = dateThere,
                dateBack = dateBack,
            )

            0 -> {
                if (isRoundtrip && dateBack != null) {
                    SelectDeparturesState(
                        dateThere = dateThere,
                        dateBack = dateBack!!,
                    )
                } else {
                    OneWayState(dateThere)
                }
            }

            else -> OneWayState(dateThere)
        }
    }

    /**
     * How the picked date is read depends on the state. It replaces the departure in one-way mode,
     * sets the departure and moves to the return tab on tab 0, and counts as a return date on tab
     * 1.
     */
    fun withDateThere(date: Date): CalendarSelectionState {
        return when (this) {
            is OneWayState -> copyWithDateThere(date)
            is SelectDeparturesState -> SelectReturnsState(
                dateThere = date,
                dateBack = dateBack?.takeUnless { with(DateUtils) { it.isBefore(date) } },
            )
            is SelectReturnsState -> withBackDate(date)
        }
    }

    /**
     * Enabling a roundtrip keeps any return date, which is null when coming from one-way;
     * disabling it drops the return.
     */
    fun withRoundtrip(isRoundtrip: Boolean): CalendarSelectionState {
        return if (isRoundtrip) {
            SelectReturnsState(
                dateThere = dateThere,
                dateBack = dateBack,
            )
        } else {
            OneWayState(dateThere)
        }
    }

    /**
     * A return that is before the departure restarts selection as one-way from that date; for
     * example, a departure on the 10th and a pick on the 8th gives OneWay(8th). Otherwise the
     * data-class copy sets the return.
     */
    private fun SelectReturnsState.withBackDate(dateBack: Date): CalendarSelectionState {
        return if (with(DateUtils) { dateBack.isBefore(dateThere) }) {
            OneWayState(dateThere = dateBack)
        } else {
            copy(dateBack = dateBack)
        }
    }

    /**
     * This is a plain class, so its equality and hash use only dateThere.
     */
    class OneWayState(override val dateThere: Date) :
        CalendarSelectionState(
            isRoundtrip = false,
            tab = 0,
            baseDateThere = dateThere,
            baseDateBack = null,
        ) {

        fun copyWithDateThere(dateThere: Date): OneWayState {
            return OneWayState(dateThere = dateThere)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OneWayState) return false
            return this.dateThere == other.dateThere
        }

        override fun hashCode(): Int {
            return dateThere.hashCode()
        }

        override fun toString(): String = "OneWay(dateThere=$dateThere)"
    }

    /**
     * This is a data class, so its generated equals and hashCode compare both dates, and dateBack
     * may be null.
     */
    data class SelectReturnsState(
        override val dateThere: Date,
        override val dateBack: Date?,
    ) : CalendarSelectionState(
        isRoundtrip = true,
        tab = 1,
        baseDateThere = dateThere,
        baseDateBack = dateBack,
    ) {
        override fun toString(): String = "SelectReturns(dateThere=$dateThere, dateBack=$dateBack)"
    }

    class SelectDeparturesState(
        override val dateThere: Date,
        override val dateBack: Date,
    ) : CalendarSelectionState(
        isRoundtrip = true,
        tab = 0,
        baseDateThere = dateThere,
        baseDateBack = dateBack,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SelectDeparturesState) return false

            if (dateThere != other.dateThere) return false
            return this.dateBack == other.dateBack
        }

        override fun hashCode(): Int {
            var result = dateThere.hashCode()
            result = 31 * result + dateBack.hashCode()
            return result
        }

        override fun toString(): String {
            return "SelectDepartures(dateThere=$dateThere, dateBack=$dateBack)"
        }
    }
}
