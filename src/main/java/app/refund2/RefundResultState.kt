/*
 * Describes a refund result screen, with image, title, description and buttons as resource ids,
 * plus optional extras.
 */
package app.refund2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.refund.model.TicketOperation

data class RefundResultState(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val description: Int,
    @StringRes val buttonTextRes: Int,
    val email: String = "",
    @StringRes val secondaryButtonTextRes: Int? = null,
    val openedTicket: TicketOperation? = null,
    val isNeedRefreshOrder: Boolean = false,
    val timeDescription: String = ""
)
