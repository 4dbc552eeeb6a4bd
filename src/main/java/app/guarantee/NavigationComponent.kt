/*
 * A component exposing an InsuranceAboutViewModel as navigator, and the ComponentHolder that
 * supplies it.
 */
package app.guarantee

import app.di.ComponentHolder
import app.meal.InsuranceAboutViewModel

interface NavigationComponent {

    val navigator: InsuranceAboutViewModel

    interface NavigationComponentProvider : ComponentHolder {

        val navigationComponent: NavigationComponent
    }
}
