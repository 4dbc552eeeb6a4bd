/*
 * A component exposing a ZenreTroViewModel, and a ComponentHolder whose logger property returns
 * that component.
 */
package app.guarantee

import app.di.ComponentHolder
import app.meal.ZenreTroViewModel

interface AnalyticsComponent {

    val analytics: ZenreTroViewModel

    interface AnalyticsComponentProvider : ComponentHolder {

        val logger: AnalyticsComponent
    }
}
