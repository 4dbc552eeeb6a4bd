/*
 * A component whose presenter() returns a VipViewModel. AdditionalServiceVipFragment looks up its
 * provider at runtime.
 */
package app.guarantee

import app.di.ComponentHolder
import app.meal.VipViewModel

interface PresenterComponent {
    fun presenter(): VipViewModel
    interface PresenterComponentProvider : ComponentHolder {
        fun presenterComponent(): PresenterComponent
    }
}
