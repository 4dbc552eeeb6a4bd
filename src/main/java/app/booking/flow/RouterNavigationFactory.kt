/*
 * Adapts a Cicerone Router to the BackNavigator interface, where navigateBack exits the current
 * screen. Each call returns a new adapter bound to the given router.
 */
package app.booking.flow

import com.github.terrakok.cicerone.Router
import prirera.Router as BackNavigator

/**
 * Фабрика для создания навигации
 */
interface RouterNavigationFactory {
    companion object {
        @JvmStatic
        fun createNavigator(router: Router): BackNavigator {
            return object : BackNavigator {
                override fun navigateBack() {
                    router.exit()
                }
            }
        }
    }
}
