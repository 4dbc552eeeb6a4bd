/*
 * A component exposing a GuaranteeViewModel as router, and the ComponentHolder that supplies it.
 */
package app.guarantee

import app.di.ComponentHolder
import app.meal.GuaranteeViewModel

interface ScreenComponent {

    val router: GuaranteeViewModel

    interface ScreenComponentProvider : ComponentHolder {
        val screenComponent: ScreenComponent
    }
}
