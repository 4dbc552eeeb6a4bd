package pricecolors

import app.resources3.BaggageColors
import ru.zenvinex.core.main.model.Price

/** The colour a price is shown in: a zero price as free, any other as paid. */
fun Price.getPriceColorRes(): Int = if (amount == 0L) BaggageColors.free else BaggageColors.paid
