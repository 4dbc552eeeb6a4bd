/*
 * Converts hotel search history between the domain item and a flat entity that stores the city as
 * a code string and the dates as ISO-formatted strings. toEntity drops the display name and leaves
 * id null. withNames restores the name by matching the stored code against route queries and
 * parses the strings back.
 */
package ru.zenvinex.mainflow.search.history.data_impl.entity

import app.transport.codes.LocationCode
import app.core.DateUtils
import app.route.model.RouteQuery
import ru.zenvinex.mainflow.search.history.data_impl.HotelsSearchHistoryItem

class HotelsSearchHistoryEntity(
    val id: Int? = null,
    val cityCode: String,
    val dateCheckIn: String,
    val dateCheckOut: String,
    val adultsCount: Int,
    val childrenCount: Int,
    val roomsCount: Int
) {

    companion object {

        /**
         * The display name is not stored, so withNames has to look it up again when the row is
         * read.
         */
        fun HotelsSearchHistoryItem.toEntity() =
            HotelsSearchHistoryEntity(
                id = null,
                cityCode = this.cityCode.code,
                dateCheckIn = DateUtils.formatIsoDate(this.dateCheckIn),
                dateCheckOut = DateUtils.formatIsoDate(this.dateCheckOut),
                adultsCount = this.adultsCount,
                childrenCount = this.childrenCount,
                roomsCount = this.roomsCount
            )

        fun HotelsSearchHistoryEntity.withNames(lang: String, places: List<RouteQuery>): HotelsSearchHistoryItem {
            // Falls back to the raw city code when no translated name is found
            val name = places.firstOrNull {
                // Only the departure city is compared; when several queries share the code, the
                // first one in list order supplies the title.
                it.departureCity.code == this.cityCode
            }?.title?.get(lang) ?: this.cityCode

            // parseIsoDateOrThrow reads back the strings written by formatIsoDate in toEntity, and
            // parse turns the stored code back into a LocationCode.
            return HotelsSearchHistoryItem(
                cityCode = LocationCode.parse(this.cityCode),
                cityName = name,
                dateCheckIn = DateUtils.parseIsoDateOrThrow(this.dateCheckIn),
                dateCheckOut = DateUtils.parseIsoDateOrThrow(this.dateCheckOut),
                adultsCount = this.adultsCount,
                childrenCount = this.childrenCount,
                roomsCount = this.roomsCount
            )
        }
    }
}
