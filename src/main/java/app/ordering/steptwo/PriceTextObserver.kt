/*
 * Observer for a pair of nullable amounts that fills in the bonus amount text and picks a bonus
 * subtitle for either the departure or the return flight.
 */
package app.ordering.steptwo

import app.resources.StringResourceIds
import ru.zenvinex.app.databinding.FragmentStep2Binding

internal class PriceTextObserver(
    private val binding: FragmentStep2Binding,
    private val fragment: SecondStepFragment,
) : Function1<Pair<Long?, Long?>, Unit> {
    override fun invoke(prices: Pair<Long?, Long?>) {
        binding.sixthTextView.text = fragment.getString(
            StringResourceIds.bonusesAmount,
            prices.first,
            prices.second,
        )
        // Any first value other than zero, null included, selects the departure text; for example
        // (0, 300) shows the return flight's info, and (null, 300) shows the departure flight's.
        binding.bonusSubtitle.text = if (prices.first != 0L) {
            fragment.getString(
                StringResourceIds.bonusSubtitleDeparture,
                fragment.flightViewModelOf().departureFlightInfo.text,
            )
        } else {
            fragment.getString(
                StringResourceIds.bonusSubtitleReturn,
                fragment.flightViewModelOf().returnFlightInfo.text,
            )
        }
    }
}
