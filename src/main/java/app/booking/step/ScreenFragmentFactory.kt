/*
 * Maps each booking Step to the Fragment that shows it.
 */
package app.booking.step

import androidx.fragment.app.Fragment
import baggage.selection.BaggageSelectorFragment

internal object ScreenFragmentFactory {

    /**
     * Step is sealed, so a new subtype fails to compile here until it gets its own branch.
     */
    fun create(step1TravelDetailsScreen: Step): Fragment = when (step1TravelDetailsScreen) {
        is TravelDetailsStep -> {
            BaggageSelectorFragment.newInstance(step1TravelDetailsScreen)
        }
    }
}
