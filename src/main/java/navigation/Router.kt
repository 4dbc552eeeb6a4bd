package navigation

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.Router as CiceroneRouter

/** Cicerone's router under the names the screens call: open shows a screen, back leaves the current one. */
class Router : CiceroneRouter() {
    fun open(screen: Screen) = navigateTo(screen)

    fun back() = exit()
}
