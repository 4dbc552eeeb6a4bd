/*
 * Works out a booking's state from a ticket response. getEffectiveAction returns the raw action,
 * except that a BookingGetResponse whose action is SEATS_RESERVED or TICKET_BOOKED and whose
 * accountStatus is "canceled" reports "canceled". isBookingExpired parses bookingExpireTime and
 * compares it with the current time. BookingStatusMapper.toSimpleOrderStatus relies on both
 * functions.
 */
package app.booking11

import app.core.DateUtils
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.BookingAction
import java.util.Date

/**
 * Возвращает поле action, для забронированного заказа
 * с отменой в accountStatus возвращает "canceled".
 */
fun BaseTicketResponse.getEffectiveAction(): String? {
    // Only BookingGetResponse instances can get the override; every other response returns its
    // action unchanged, even when that action is null.
    val effectiveAction = if (this is BookingGetResponse &&
        (
            BookingAction.SEATS_RESERVED.key == action ||
                BookingAction.TICKET_BOOKED.key == action
            )
    ) {
        if ("canceled" == accountStatus) {
            "canceled"
        } else {
            action
        }
    } else {
        action
    }

    return effectiveAction
}

/**
 * Проверяет наступило ли время отмены
 * бронирования.
 */
fun BaseTicketResponse.isBookingExpired(): Boolean = isExpiredDate(bookingExpireTime)

private fun isExpiredDate(date: String?): Boolean {
    val parsedDate = date
        ?.let {
            DateUtils.run {
                // The three patterns are tried in order: a numeric zone offset, then a literal
                // 'Z', then a space-separated form with minute precision. The first one that
                // parses wins, and if none parse the result is false.
                parseOrNull(date, "yyyy-MM-dd'T'HH:mm:ssZZZZZ")
                    ?: parseOrNull(date, "yyyy-MM-dd'T'HH:mm:ss'Z'")
                    ?: parseOrNull(date, "yyyy-MM-dd HH:mm")
            }
        }

    return parsedDate?.let {
        DateUtils.run {
            // A time equal to now counts as expired. A null or unparseable date falls through to
            // the elvis and returns false.
            parsedDate.isBeforeOrEqualNullable(Date())
        }
    } ?: false
}
