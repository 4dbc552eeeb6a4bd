// Stands for Cicerone's AndroidX screens and navigator (com.github.terrakok.cicerone.androidx), under the short
// names the navigation code uses; FragmentScreen.b { } is FragmentScreen { }.
package lc

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.androidx.FragmentScreen

typealias ActivityScreen = com.github.terrakok.cicerone.androidx.ActivityScreen
typealias b_2 = com.github.terrakok.cicerone.androidx.AppNavigator
typealias d_2 = FragmentScreen

fun FragmentScreen.Companion.b(fragmentCreator: Creator<FragmentFactory, Fragment>): FragmentScreen =
    FragmentScreen(fragmentCreator = fragmentCreator)
