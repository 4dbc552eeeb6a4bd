/*
 * Click-listener base that looks up toolbar menu items on demand.
 */
package ui.menu

import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

abstract class MenuItemFinder(private val menuProvider: () -> Menu) : Toolbar.OnMenuItemClickListener {

    /**
     * Asks the provider for the current menu on every call. If the id is missing, it returns null
     * and the block does not run.
     */
    fun findMenuItem(id: Int, block: (MenuItem) -> Unit = {}) =
        menuProvider.invoke()
            .findItem(id)
            ?.apply { block(this) }

}
