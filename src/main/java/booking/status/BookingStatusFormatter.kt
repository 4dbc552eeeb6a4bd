/*
 * Turns an order's status string into the label text shown for it and into a tone resource id.
 * getStatusText picks entries by position from a string array resource. For the unpaid and booked
 * states it first asks hasExpiredSegment, which checks the deadline and the departure dates with
 * isDateInPast, and only then appends the deadline formatted by formatDateTime. getStatusTone
 * works only from its own arguments.
 */
package booking.status

import android.content.Context
import app.core.DateUtils
import app.ids2.LayoutIds
import app.ids2.StringIds
import orders.OrderAdapterItem
import ru.zenvinex.core.main.model.BookingAction

object BookingStatusFormatter {

    /**
     * These keys are compared against item.status in getStatusText and against actionKey in
     * getStatusTone; other keys are written inline as literals or BookingAction keys.
     */
    private const val STATUS_BOOKED = "booked"

    private const val STATUS_NOT_PAID = "not_paid"

    private const val STATUS_BOOKING_FAULT = "booking_fault"

    private const val STATUS_CANCELED = "canceled"

    private const val ORDER_STATUS_COMPLETED = "completed"

    private const val STATUS_ISSUING_FAULT = "issuing_fault"


    /**
     * The conditions are tried from top to bottom and the first match wins, so a status that fits
     * two branches gets the earlier branch's text.
     */
    fun getStatusText(context: Context, item: OrderAdapterItem): String {

        val status = item.status

        // Entries are read by position, and index 12 is the highest one used, so the array must
        // hold at least thirteen items or that branch throws.
        val statusArray = context.resources.getStringArray(LayoutIds.layoutMain)

        return when {
            // This flag is checked before the status, so it overrides every status-specific text.
            item.hasPriorityStatus -> statusArray[12]

            status == "booking" -> statusArray[0]

            // For not_paid, an expired deadline or departure wins over the deadline text, which is
            // appended only when the deadline parses and is not hidden; otherwise entry 8 is used.
            status == STATUS_NOT_PAID -> {
                val formatDateTime = formatDateTime(date = item.deadline)
                when {
                    item.hasExpiredSegment() -> statusArray[7]

                    // Example: a deadline that parses, with isDeadlineHidden false, gives entry 3,
                    // a space, then the date from DateUtils.formatDateWithTime.
                    formatDateTime != null && !item.isDeadlineHidden -> statusArray[3] + " " + formatDateTime

                    else -> statusArray[8]
                }
            }

            status == "issuing" -> statusArray[4]

            status == BookingAction.COMPLETED.key ||
                    status == BookingAction.TICKET_CERTIFIED.key -> statusArray[6]

            status == STATUS_BOOKING_FAULT -> statusArray[2]

            status == STATUS_ISSUING_FAULT -> statusArray[5]

            // This branch has the same shape as not_paid, with entries 11 and 9 in place of 3 and
            // 8; entry 7 is shared with expiry and canceled.
            status == STATUS_BOOKED -> {
                val formatDateTime = formatDateTime(date = item.deadline)
                when {
                    item.hasExpiredSegment() -> statusArray[7]

                    formatDateTime != null && !item.isDeadlineHidden -> statusArray[11] + " " + formatDateTime

                    else -> statusArray[9]
                }
            }

            status == STATUS_CANCELED -> statusArray[7]

            else -> statusArray[10]
        }
    }

    /**
     * The three flags are checked before actionKey, so an archived order is inactive even when it
     * is expired, and an expired order is an error whatever its key.
     */
    fun getStatusTone(
        actionKey: String?,
        isOrderExpired: Boolean,
        isOrderArchived: Boolean,
        hasScheduleChanges: Boolean,
    ): Int {
        // A null or unknown actionKey matches no branch and falls through to statusError.
        return when {
            isOrderArchived -> {
                StringIds.statusInactive
            }

            isOrderExpired -> {
                StringIds.statusError
            }

            hasScheduleChanges -> {
                StringIds.statusError
            }

            actionKey == STATUS_BOOKED -> StringIds.statusSuccess

            actionKey == "booking" -> StringIds.statusSuccess

            actionKey == STATUS_BOOKING_FAULT -> StringIds.statusError

            actionKey == BookingAction.BOOKING_TICKET_FAULT.key -> StringIds.statusError

            actionKey == STATUS_CANCELED -> StringIds.statusInactive

            // Заказ завершен
            actionKey == BookingAction.COMPLETED.key -> StringIds.statusSuccess

            actionKey == BookingAction.GDS_AUTHORIZED.key -> StringIds.statusPending

            actionKey == BookingAction.GDS_VERIFICATION.key -> StringIds.statusPending

            // Выписываем
            actionKey == "issuing" -> StringIds.statusPending

            // Неудачное выписывание
            actionKey == STATUS_ISSUING_FAULT -> StringIds.statusError

            // Выписка билета
            actionKey == BookingAction.ISSUING_TICKET.key -> StringIds.statusPending

            // Ошибка
            actionKey == BookingAction.ISSUING_TICKET_FAULT.key -> StringIds.statusError

            // Ошибка
            actionKey == BookingAction.GDS_PAYMENT_FAULT.key -> StringIds.statusError

            // Не оплачен
            actionKey == STATUS_NOT_PAID -> StringIds.statusError

            // Оплата принята
            actionKey == BookingAction.PAYMENT_ACCEPTED.key -> StringIds.statusSuccess

            actionKey == BookingAction.GDS_PAYMENT_ACCEPTED.key -> StringIds.statusSuccess

            // Оплата принимается
            actionKey == BookingAction.PAYMENT_ACCEPTING.key -> StringIds.statusPending

            // Оплата авторизована
            actionKey == BookingAction.PAYMENT_AUTHORIZED.key -> StringIds.statusPending

            // Резервируем места
            actionKey == "reserving_seats" -> StringIds.statusPending

            // Ошибка резервирования мест
            actionKey == BookingAction.RESERVING_SEATS_FAULT.key -> StringIds.statusError

            // Места зарезервированы
            actionKey == BookingAction.SEATS_RESERVED.key -> StringIds.statusSuccess

            // Бронь оформлена
            actionKey == "ticket_booked" -> StringIds.statusError

            actionKey == BookingAction.TICKET_CERTIFIED.key -> StringIds.statusSuccess

            // Оформлен/выписан
            actionKey == BookingAction.TICKET_ISSUED.key -> StringIds.statusSuccess

            actionKey == BookingAction.PAYMENT_AUTHORIZATION.key -> StringIds.statusPending

            actionKey == BookingAction.PAYMENT_CODE_CONFIRMED.key -> StringIds.statusPending

            actionKey == BookingAction.PAYMENT_PROCESSING_3DS.key -> StringIds.statusPending

            actionKey == BookingAction.PAYMENT_PROCESSED_3DS.key -> StringIds.statusPending

            else -> StringIds.statusError
        }
    }

    /**
     * Форматирует дату и время
     */
    private fun formatDateTime(date: String?): String? {
        // A missing deadline yields null, which sends the callers to their fallback entry.
        if (date == null) return null

        // The zone-offset pattern is tried first, then the same pattern with milliseconds; if
        // neither parses, null is returned rather than a partial date.
        val parsed =
            DateUtils.parseOrNull(
                text = date,
                format = "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            )
                ?: run {
                    // Попытка с миллисекундами
                    DateUtils.parseOrNull(
                        text = date,
                        format = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",
                    )
                }
                ?: return null

        return DateUtils.formatDateWithTime(date = parsed)
    }


    /**
     * Проверяет, является ли дата прошедшей
     */
    private fun isDateInPast(dateString: String?): Boolean {
        // A missing date counts as not past, so it never marks an order expired.
        if (dateString == null) return false

        // Three layouts are tried in turn: zone offset, a literal Z suffix, then date with hours
        // and minutes and no zone. formatDateTime accepts a different set, so a date can count as
        // past yet never be shown.
        var date =
            DateUtils.parseOrNull(
                text = dateString,
                format = "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
            )
                ?: DateUtils.parseOrNull(
                    text = dateString,
                    format = "yyyy-MM-dd'T'HH:mm:ss'Z'",
                )

        if (date == null) {
            date = DateUtils.parseOrNull(dateString, "yyyy-MM-dd HH:mm")
        }

        // Text that cannot be parsed also counts as not past.
        if (date == null) return false

        return DateUtils.isBeforeDay(date = date, other = java.util.Date())
    }

    /**
     * The status check comes first, so a completed order never reports as expired, whatever its
     * dates.
     */
    fun OrderAdapterItem.hasExpiredSegment(): Boolean {
        val status = this.status
        val isCompleted = status == ORDER_STATUS_COMPLETED

        if (isCompleted) {
            return false
        }

        if (isDateInPast(deadline)) {
            return true
        }

        // any stops at the first past departure, and an empty directions list yields false.
        return directions.any { direction ->
            isDateInPast(direction.getDepartureDate())
        }
    }
}
