package app.onboarding.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.onboarding.R

/** One line of a permission screen's reasons. */
data class PermissionReason(@StringRes val textRes: Int, @DrawableRes val iconRes: Int, val isChecked: Boolean = true)

/**
 * How a permission screen looks: Custom (notifications, own artwork and buttons), Default (location,
 * the screen's artwork and the common buttons) or Plain (authorize, no artwork or buttons of its own).
 */
sealed class ReasonType {
    data object Custom : ReasonType()
    data object Default : ReasonType()
    data object Plain : ReasonType()

    fun reasons(): List<PermissionReason> = when (this) {
        Custom -> listOf(
            PermissionReason(R.string.onboarding_reason_notification_prices, R.drawable.onboarding_ic_icon),
            PermissionReason(R.string.onboarding_reason_notification_trips, R.drawable.onboarding_ic_icon),
        )
        Default -> listOf(PermissionReason(R.string.onboarding_reason_location_currency, R.drawable.onboarding_ic_icon))
        Plain -> listOf(
            PermissionReason(R.string.onboarding_reason_authorize_orders, R.drawable.onboarding_ic_icon),
            PermissionReason(R.string.onboarding_reason_authorize_passengers, R.drawable.onboarding_ic_icon),
        )
    }
}
