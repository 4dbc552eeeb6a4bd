/*
 * A bottom navigation bar with fixed tabs whose icons swap between active and normal as the
 * selection changes. setTabsState rebuilds the menu only when hotel tab availability changes, and
 * keeps the current selection across the rebuild. bindActivity links visibility to the visible
 * fragment's options through an ActivityBinder registration, and unbindActivity releases it.
 * selectItem either uses the standard animated selection or swaps the checked state and icons
 * directly.
 */
package ru.zenvinex.bottombar.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ext2.findVisibleFragment
import app.navigation3.TabsState
import app.tabs.TabStyle
import bottombar.BottomBarMenu
import bottombar.TabIcon
import bottombar.TabId
import bottombar.TabTextAppearance
import bottombar.TabTitle
import com.google.android.material.bottomnavigation.BottomNavigationView
import activitybinding.ActivityBinder
import activitybinding.Registration
import drawables.DrawableResources

class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): BottomNavigationView(context, attrs, defStyleAttr) {

    /**
     * Pairs each menu item id with its title and its active and normal icons. Both icon lookups
     * take the first match in this order.
     */
    private val tabs: List<Pair<Int, TabStyle>> = listOf(
        TabId.firstTab to TabStyle(TabTitle.firstTab, TabIcon.firstTabActive, TabIcon.firstTabNormal),
        TabId.hotelsTab to TabStyle(TabTitle.hotelsTab, TabIcon.hotelsTabActive, TabIcon.hotelsTabNormal),
        TabId.chatTab to TabStyle(TabTitle.chatTab, TabIcon.chatTabActive, TabIcon.chatTabNormal),
        TabId.fourthTab to TabStyle(TabTitle.fourthTab, TabIcon.fourthTabActive, TabIcon.fourthTabNormal),
        TabId.fifthTab to TabStyle(TabTitle.fifthTab, TabIcon.fifthTabActive, TabIcon.fifthTabNormal),
    )

    private var registration: Registration? = null

    /**
     * Starts null so the first applyTabsState always rebuilds, because a Boolean never equals
     * null.
     */
    private var cachedTabsFlag: Boolean? = null

    init {
        updateTextAppearance()
    }

    /**
     * Gives the active icon to the item that selectedItemId reports, and does nothing if no tab
     * matches.
     */
    private fun updateDefaultIcon() {
        val (tabId, tabStyle) = tabs.firstOrNull {
            it.first == selectedItemId
        } ?: return

        menu.findItem(tabId)?.icon = DrawableResources.getDrawable(context, tabStyle.activeIcon)
    }

    private fun updateTextAppearance() {
        // multiplier - множитель
        val multiplier = (13.0 / context.resources.configuration.fontScale).toInt()
        when(multiplier) {
            10, 11 -> {
                setItemTextAppearanceActive(TabTextAppearance.activeSmallest)
                setItemTextAppearanceInactive(TabTextAppearance.inactiveSmallest)
            }
            12 -> {
                setItemTextAppearanceActive(TabTextAppearance.activeSmall)
                setItemTextAppearanceInactive(TabTextAppearance.inactiveSmall)
            }
            14 -> {
                setItemTextAppearanceActive(TabTextAppearance.activeLarge)
                setItemTextAppearanceInactive(TabTextAppearance.inactiveLarge)
            }
            15 -> {
                setItemTextAppearanceActive(TabTextAppearance.activeLargest)
                setItemTextAppearanceInactive(TabTextAppearance.inactiveLargest)
            }
        }
    }

    /**
     * Puts the normal icon back on the checked item before another item is checked.
     */
    private fun updateCheckedIcon() {
        val (tabId, tabStyle) = tabs.firstOrNull {
            menu.findItem(it.first)?.isChecked == true
        } ?: return

        menu.findItem(tabId)
            ?.icon = DrawableResources.getDrawable(context, tabStyle.normalIcon)
    }

    private fun applyTabsState(tabsState: TabsState) {
        if (tabsState.isHotelTabAvailable != cachedTabsFlag) {
            cachedTabsFlag = tabsState.isHotelTabAvailable
            // The selected id is saved because clearing and inflating the menu resets the
            // selection. It is restored afterwards without animation.
            val index = selectedItemId
            menu.clear()
            inflateMenu(BottomBarMenu.menuRes)
            updateTitles()
            setItemVisible(TabId.hotelsTab, tabsState.isHotelTabAvailable)
            selectItem(index, false)
        }
    }

    private fun updateVisibility(activity: FragmentActivity, bar: BottomBar, animated: Boolean) {
        // With no visible fragment, or no options, the bar stays hidden.
        val shouldBeVisible = activity.findVisibleFragment()
            ?.getOptions()
            ?.isBottombarVisible
            ?: false

        // An animated update always hides the bar, even when the fragment asks for it.
        bar.visibility = when {
            shouldBeVisible && !animated -> View.VISIBLE
            else -> View.GONE
        }
    }

    private fun updateTitles() {
        tabs.forEach { tabs ->
            val (id, tabStyle) = tabs
            setItemTitle(id, tabStyle.title)
        }
    }

    private fun setItemTitle(itemId: Int, titleRes: Int) {
        menu.findItem(itemId)?.setTitle(titleRes)
    }

    private fun setItemVisible(itemId: Int, visible: Boolean) {
        menu.findItem(itemId)?.isVisible = visible
    }

    fun setTabsState(tabsState: TabsState) {
        applyTabsState(tabsState)
    }

    fun bindActivity(activity: FragmentActivity) {
        // If binding throws either exception, it is ignored and any previous registration is kept.
        try {
            registration = ActivityBinder.bind(activity) { animated ->
                updateVisibility(activity, bar = this, animated = animated)
            }
        } catch (e: IllegalStateException) {
          // ignore
        } catch (e: IllegalArgumentException) {
            // ignore
        }
    }


    fun clearBadge(itemId: Int) {
        removeBadge(itemId)
    }

    fun unbindActivity() {
        registration?.unregister()
        registration = null
    }

    /**
     * The animated path goes through BottomNavigationView's own selection. The other path checks
     * the item and swaps the icons by hand.
     */
    fun selectItem(itemId: Int, animated: Boolean) {
        if (animated) {
            super.setSelectedItemId(itemId)
        } else {
            updateCheckedIcon()
            menu.findItem(itemId)?.isChecked = true
            updateDefaultIcon()
        }
    }

    fun setUnreadConversationCount(count: Int) {
        // Any non-zero count, negative ones included, is shown on the chat tab badge, and zero
        // removes the badge.
        if (count != 0) {
            getOrCreateBadge(TabId.chatTab).run {
                number = count
                isVisible = true
            }
        } else {
            removeBadge(TabId.chatTab)
        }
    }
}
