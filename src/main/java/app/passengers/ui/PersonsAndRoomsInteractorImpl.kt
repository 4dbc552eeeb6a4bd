/*
 * Keeps the three counts in memory and rebuilds each RangedValue on every set, using maxima that
 * depend on the limited flag. updateOptions changes the flag and then reapplies the given options,
 * so the new maxima take effect. getSearchOptions turns the current values back into
 * HotelsSearchOptions.
 */
package app.passengers.ui

import hotelsearch.HotelsSearchOptions
import ru.zenvinex.core.main.model.RangedValue
import ru.zenvinex.core.main.model.createRangedValue

class PersonsAndRoomsInteractorImpl : PersonsAndRoomsInteractor {

    /**
     * Starts false, so the initial values below are built with the larger maxima of 30, 10 and 30.
     */
    private var limited = false

    /**
     * These getters are evaluated on each call, so a change of flag affects only values rebuilt
     * afterwards. When limited, the maxima are 6 adults, 4 children and 1 room.
     */
    private val maxAdults get() = if (limited) 6 else 30

    private val maxChildren get() = if (limited) 4 else 10

    private val maxRooms get() = if (limited) 1 else 30

    private var adults = createRangedValue(1, 1, maxAdults)

    private var children = createRangedValue(0, 0, maxChildren)

    private var rooms = createRangedValue(1, 1, maxRooms)

    override fun getAdults(): RangedValue<Int> = adults

    override fun setAdults(count: Int?): RangedValue<Int> {
        // A null count falls back to 1, the same number passed as the second argument.
        adults = createRangedValue(count ?: 1, 1, maxAdults)
        return adults
    }

    override fun getChildren(): RangedValue<Int> = children

    override fun setChildren(count: Int?): RangedValue<Int> {
        children = createRangedValue(count ?: 0, 0, maxChildren)
        return children
    }

    override fun getRooms(): RangedValue<Int> = rooms

    override fun setRooms(count: Int?): RangedValue<Int> {
        rooms = createRangedValue(count ?: 1, 1, maxRooms)
        return rooms
    }

    override fun updateOptions(
        limited: Boolean,
        options: HotelsSearchOptions,
    ) {
        // The flag must be set before applyOptions so the rebuilt values use the new maxima. For
        // example, limited true with roomsCount 3 rebuilds rooms against a maxRooms of 1.
        this.limited = limited
        applyOptions(options)
    }

    override fun applyOptions(options: HotelsSearchOptions) {
        setAdults(options.adultsCount)
        setChildren(options.childrenCount)
        setRooms(options.roomsCount)
    }

    override fun getSearchOptions(): HotelsSearchOptions {
        // Only the three counts are taken from the current state.
        return HotelsSearchOptions(
            adultsCount = adults.value,
            childrenCount = children.value,
            roomsCount = rooms.value,
        )
    }
}
