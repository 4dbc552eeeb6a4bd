/*
 * Builds a route title in the form departure city, icon, arrival city; isRoundTrip picks the
 * round-trip or the one-way icon.
 */
package app.delegates

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import payment.details.state.RouteTitle
import ru.zenvinex.paymentdetails.ui.common.R
import ui.spans.IconSpan

internal fun RouteTitle.buildSpannableTitle(context: Context): SpannableStringBuilder {
    val spannableTitle = SpannableStringBuilder(departureCityName)
    spannableTitle.append("  ")
    // Example: a four-letter departure name reaches length 6 after the two spaces, so the span
    // covers 5 to 6 and replaces the second space; the exclusive flags keep later appends outside
    // it.
    spannableTitle.setSpan(
        IconSpan(
            drawableRes = if (isRoundTrip) {
                R.drawable.ic_round_way
            } else {
                R.drawable.ic_one_way
            },
            context = context,
            colorRes = R.color.grey_70,
        ),
        spannableTitle.length - 1,
        spannableTitle.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    )

    spannableTitle.append(" ")
    spannableTitle.append(arrivalCityName)
    return spannableTitle
}
