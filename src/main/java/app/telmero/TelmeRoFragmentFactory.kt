package app.telmero

import androidx.fragment.app.Fragment

import airline.AirlinesListFragment
import booking.telmero.TelmeRoEditFragment

object TelmeRoFragmentFactory {
    /**
     * There is no else branch, so a new TelmeRoScreen subtype will not compile until it gets a
     * branch here.
     */
    fun createFragment(telmeRoScreen: TelmeRoScreen): Fragment = 
        when (telmeRoScreen) {
            is AirlinesScreen -> AirlinesListFragment.newInstance(telmeRoScreen.requestId, telmeRoScreen.airlineMap)
            is TelmeRoStateScreen -> TelmeRoEditFragment.newInstance(telmeRoScreen.requestId, telmeRoScreen.state)
        }
}
