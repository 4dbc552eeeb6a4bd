/*
 * Routes navigation into a TabRouter that keeps a separate stack per tab, restored from and saved
 * to a Bundle. Forward and Replace go to the current tab's stack when the subclass's
 * createFragment builds a fragment, and otherwise fall back to ActivityNavigator. SwitchTab and
 * ClearStack commands are handled here. Back first lets the current fragment consume it, then pops
 * within the tab, then returns to the search tab taken from TabsHost, and only on an empty search
 * tab reaches the parent's back. Subclasses supply createFragment and getTabIndex.
 */
package app.mainflow

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.navigation3.ScreenEvents
import app.navigation3.TabsHost
import app.navigation3.TabsState
import app.navigation6.ActivityNavigator
import fragments.FragmentProvider
import fragments.TabRouter
import logging.AppLog
import ru.zenvinex.cicerone.commands.Command
import ru.zenvinex.cicerone.commands.Forward
import ru.zenvinex.cicerone.commands.Replace
import ru.zenvinex.navigation.ClearStack
import ru.zenvinex.navigation.SwitchTab
import java.util.NoSuchElementException

abstract class TabbedNavigator(
    activity: FragmentActivity,
    fragmentManager: FragmentManager,
    containerId: Int,
    savedInstanceState: Bundle?,
    appLog: AppLog
) : ActivityNavigator(activity, fragmentManager, containerId, appLog), TabRouter.Listener, FragmentProvider,
    TabsHost {

    /**
     * Built during construction from savedInstanceState, so tab stacks survive recreation when
     * saveTabState wrote them out. This navigator serves as both the tab callbacks and the
     * fragment factory.
     */
    private val tabRouter: TabRouter =
        TabRouter.builder(savedInstanceState, fragmentManager, containerId)
            .tabCallbacks(this)
            .fragmentFactory(this, 5)
            .logger(appLog)
            .build()

    override fun forward(command: Forward) {
        val fragment = createFragment(command.screenKey, command.transitionData)
        // NEW_PASSWORD, SIGN_IN and CHAT always go to the tab router, even when createFragment
        // returned null, and never reach super.forward.
        if (fragment != null || command.screenKey == "NEW_PASSWORD" || command.screenKey == "SIGN_IN" || command.screenKey == "CHAT") {
            tabRouter.addFragment(fragment)
        } else {
            super.forward(command)
        }
    }

    /**
     * Unlike forward, there are no special keys here; a null fragment always falls back to the
     * parent's replace.
     */
    override fun replace(command: Replace) {
        val fragment = createFragment(command.screenKey, command.transitionData)
        if (fragment != null) {
            tabRouter.replaceFragment(fragment)
        } else {
            super.replace(command)
        }
    }

    fun setTabs(tabs: List<Int?>?) {
        tabRouter?.setTabs(tabs)
    }

    fun setSelectedTab(i: Int) {
        tabRouter?.select(i)
    }

    /**
     * Override members stay open in Kotlin, so subclasses can fill in these no-op callbacks.
     */
    override fun onTabChanged(fragment: Fragment?, i: Int) {}

    override fun onTabTransition(fragment: Fragment?, transition: TabRouter.Transition?) {}

    val currentTab: Int
        get() = tabRouter.currentIndex

    /**
     * The default throws, and handleBack catches NoSuchElementException and skips displayTab.
     * Without an override, back leaves the tab display as it was.
     */
    @Throws(NoSuchElementException::class)
    protected open fun getTabIndex(currentFrag: Fragment): Int {
        throw NoSuchElementException()
    }

    override fun executeCommand(command: Command) {
        if (command is SwitchTab) {
            switchTab(command.position)
        } else if (command is ClearStack) {
            tabRouter.clearStack()
        } else {
            super.executeCommand(command)
        }
    }

    /**
     * super.back runs only when handleBack returns false, which happens on the search tab with an
     * empty stack.
     */
    override fun back() {
        if (!handleBack())
            super.back()
    }

    open fun switchTab(position: Int): Fragment? {
        // Selecting the tab that is already shown resets it first
        if (tabRouter.currentIndex == position && !tabRouter.isStackEmpty) {
            tabRouter.select(position)
            tabRouter.switchTo(-1)
        }
        val fragment = tabRouter?.switchTo(position)
        displayTab(position)
        return fragment
    }

    open fun displayTab(i: Int) {
        // An id of -1, such as the hotels tab when it is disabled in TabsStateStore, is never
        // displayed.
        if (i != -1) {
            tabRouter?.displayTab(i)
        }
    }

    open fun handleBack(): Boolean {
        val fragment = tabRouter.currentFragment()
        if (fragment is ScreenEvents && (fragment as ScreenEvents).canGoBack()) {
            (fragment as ScreenEvents).dismiss()
            return true
        }
        if (tabRouter.isStackEmpty) {
            // An empty stack on another tab moves to the search tab and consumes back.
            if (currentTab != searchTabId) {
                switchTab(searchTabId)
            } else return false
        } else {
            // After dropUnused, the tab owning the now-current fragment is shown again, when
            // getTabIndex can tell which one that is.
            tabRouter.dropUnused()
            try {
                val currentFrag = tabRouter.currentFragment()
                if (currentFrag != null) {
                    val i = getTabIndex(currentFrag)
                    displayTab(i)
                }
            } catch (_: NoSuchElementException) {
            }
        }
        return true
    }

    fun saveTabState(outState: Bundle){
        tabRouter.saveState(outState)
    }

    fun updateTabsState(newTabsState: TabsState, oldTabsState: TabsState){
        tabRouter.updateState(newTabsState, oldTabsState)
    }

    protected fun getTabRouter(): TabRouter {
        return tabRouter
    }
}
