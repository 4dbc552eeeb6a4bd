package selection

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One row of the onboarding's language or currency list; id is the row's index in the list it was
 * built from.
 */
data class LocationItem(
    val id: Int,
    val type: Type,
    val label: String?,
    val isChecked: Boolean,
    @StringRes val labelIcon: Int,
    @DrawableRes val flagIcon: Int?,
) {
    enum class Type { LANGUAGE, CURRENCY }
}
