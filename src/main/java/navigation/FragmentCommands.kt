/*
 * Builds the Cicerone screens used by the app's flows. forwardWithParams and loginFragmentCommand
 * return FragmentCommands, which BottomSheetNavigator places in the bottom sheet overlay. They use
 * the default key and clearContainer set to true. defaultFragmentCommand and
 * alternateFragmentCommand return plain FragmentScreens, which go to the main container on the
 * fragment stack. Each screen builds its fragment lazily, only when the navigator asks for it.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import ru.zenvinex.itinerary.navigation.ItineraryScreenParams as ItineraryParamsHolder
import ru.zenvinex.itinerary.navigation.AnalyticsOrigin
import itinerary.params.ItineraryParams
import analytics4.BaseTicketIxreNo
import itinerary.ui.ItineraryFragment
import app.booking.presentation.Step1Fragment
import app.ordering.steptwo.SecondStepFragment as Step2Fragment
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen

object FragmentCommands {
    /**
     * The key comes from the lambda's class, so calls with different params still share one screen
     * key.
     */
    fun forwardWithParams(params: ItineraryParams, from: AnalyticsOrigin): Screen =
        FragmentCommand.create { createParamsFragment(params, from, it) }

    private fun createParamsFragment(
        params: ItineraryParams,
        from: AnalyticsOrigin,
        it: FragmentFactory
    ): Fragment {
        // A new BaseTicketIxreNo is made each time the fragment is built, so no instance is shared
        // between screens.
        val ixreNo = BaseTicketIxreNo()
        return ItineraryFragment.newInstance(
            ItineraryParamsHolder.SimpleItineraryParams(
                params,
                ixreNo,
                from
            )
        )
    }

    fun loginFragmentCommand(loginFragmentFactory: LoginFragmentFactory): Screen =
        FragmentCommand.create { createLoginFragment(loginFragmentFactory, it) }

    private fun createLoginFragment(
        loginFragmentFactory: LoginFragmentFactory,
        it: FragmentFactory
    ): Fragment =
        loginFragmentFactory.create()

    fun defaultFragmentCommand(): Screen =
        FragmentScreen { createPlainFragment(it) }

    private fun createPlainFragment(it: FragmentFactory): Fragment =
        Step1Fragment.create()

    fun alternateFragmentCommand(): Screen =
        FragmentScreen { createAltFragment(it) }

    private fun createAltFragment(it: FragmentFactory): Fragment =
        Step2Fragment()
}
