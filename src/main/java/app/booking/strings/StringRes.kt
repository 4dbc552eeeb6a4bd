package app.booking.strings

import ru.zenvinex.R

/** The text of the bonuses block's promo code discount line; its one argument is the formatted amount. */
val StringRes: Int get() = R.string.bonuses_promocode_discount
