/*
 * A component exposing a RefundProtectionViewModel as config, and the ComponentHolder that
 * supplies it.
 */
package app.guarantee

import app.di.ComponentHolder
import app.meal.RefundProtectionViewModel

interface ConfigComponent {

    val config: RefundProtectionViewModel

    interface ConfigComponentProvider : ComponentHolder {
        val configComponent: ConfigComponent
    }
}
