package signin

import androidx.annotation.DrawableRes

/**
 * One slide of the sign-in carousel: its picture, title and text.
 */
class Seat(
    @DrawableRes val imageRes: Int,
    val title: String,
    val text: String,
)
