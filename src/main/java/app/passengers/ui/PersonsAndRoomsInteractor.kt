/*
 * Holds the adult, child and room counts as ranged values, and converts them to and from
 * HotelsSearchOptions.
 */
package app.passengers.ui

import hotelsearch.HotelsSearchOptions
import ru.zenvinex.core.main.model.RangedValue

interface PersonsAndRoomsInteractor {

    fun getAdults(): RangedValue<Int>

    /**
     * The setters accept nullable input and return the value actually stored, so callers can
     * publish it without a separate get.
     */
    fun setAdults(count: Int?): RangedValue<Int>

    fun getChildren(): RangedValue<Int>

    fun setChildren(count: Int?): RangedValue<Int>

    fun getRooms(): RangedValue<Int>

    fun setRooms(count: Int?): RangedValue<Int>

    fun getSearchOptions(): HotelsSearchOptions

    fun updateOptions(
        limited: Boolean,
        options: HotelsSearchOptions,
    )

    fun applyOptions(options: HotelsSearchOptions)
}
