/*
 * Holds online-registration purchase state: a blocked flag, an optional error, the minimum and
 * previously bought registrations, added and completed counts, and the products in process. It
 * extends AncillaryUtils.
 */
package ancillary5

import ancillary.ZendaRioAncillary

data class OnlineRegistrationsInfo(
    val isBlocked: Boolean,
    val error: BookingErrorType?,
    val minOnlineRegToPurchase: ZendaRioAncillary?, // Минимальная онлайн-регистрация, необходимая к покупке
    val purchasedOnlineReg: ZendaRioAncillary?, // Онлайн-регистрация, купленная ранее
    val addedCount: Int,
    val completedCount: Int,
    val processProducts: List<ZendaRioAncillary>,
) : AncillaryUtils()
