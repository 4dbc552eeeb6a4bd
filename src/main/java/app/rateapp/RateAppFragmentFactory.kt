package app.rateapp

import androidx.fragment.app.Fragment
import app.navigation8.RateAppFragment
import rateapp2.RateAppThanksFragment

/** The rate-app screen for each thing "RATE_APP" is opened with. */
object RateAppFragmentFactory {

    fun createFragment(data: RateAppData): Fragment = when (data) {
        is RateAppRequest -> RateAppFragment.newInstance(data.from)
        CompletedEvent -> RateAppThanksFragment.newInstance()
    }
}
