package fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation3.TabsState
import logging.AppLog

/**
 * Keeps one fragment stack per bottom tab in a single container. Only the top fragment of the
 * selected tab is shown; the others stay added but hidden, so each tab keeps its screens.
 */
class TabRouter private constructor(
    savedInstanceState: Bundle?,
    private val fragmentManager: FragmentManager,
    private val containerId: Int,
    private val listener: Listener?,
    private val fragmentProvider: FragmentProvider,
    tabCount: Int,
    val logger: AppLog?,
) {

    enum class Transition { PUSH, POP, REPLACE }

    interface Listener {
        fun onTabChanged(fragment: Fragment?, i: Int)

        fun onTabTransition(fragment: Fragment?, transition: Transition?)
    }

    class Builder(
        private val savedInstanceState: Bundle?,
        private val fragmentManager: FragmentManager,
        private val containerId: Int,
    ) {
        private var listener: Listener? = null
        private var provider: FragmentProvider = object : FragmentProvider {}
        private var count = 1
        private var logger: AppLog? = null

        fun tabCallbacks(listener: Listener) = apply { this.listener = listener }

        fun fragmentFactory(provider: FragmentProvider, count: Int) = apply { this.provider = provider; this.count = count }

        fun logger(logger: AppLog) = apply { this.logger = logger }

        fun build() = TabRouter(savedInstanceState, fragmentManager, containerId, listener, provider, count, logger)
    }

    /** Fragment tags of each tab's stack, the root first. */
    private val stacks: List<MutableList<String>> = List(tabCount) { index ->
        savedInstanceState?.getStringArrayList(STACK_KEY + index)?.toMutableList() ?: mutableListOf()
    }
    private var tabs: List<Int?> = (0 until tabCount).toList()
    private var counter = savedInstanceState?.getInt(COUNTER_KEY) ?: 0

    var currentIndex: Int = savedInstanceState?.getInt(INDEX_KEY, -1) ?: -1
        private set

    /**
     * A first start (no saved state) shows the first tab, once the host that built the router has
     * finished setting up (its fragments may read what it injects after building); a tab already
     * switched to by then stays.
     */
    init {
        if (savedInstanceState == null) Handler(Looper.getMainLooper()).post {
            if (currentIndex == -1 && !fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
                switchTo(0)
                displayTab(0)
            }
        }
    }

    /** True when the selected tab shows its root screen (or nothing) and has nothing to go back to. */
    val isStackEmpty: Boolean
        get() = currentIndex !in stacks.indices || stacks[currentIndex].size <= 1

    fun setTabs(tabs: List<Int?>?) {
        this.tabs = tabs.orEmpty()
    }

    /** Makes INDEX the selected tab; the screen the tab selected before showed is hidden, as only the selected tab's shows. */
    fun select(index: Int) {
        if (index != currentIndex) currentFragment()?.let { fragmentManager.beginTransaction().hide(it).commitNow() }
        currentIndex = index
    }

    fun currentFragment(): Fragment? =
        stacks.getOrNull(currentIndex)?.lastOrNull()?.let(fragmentManager::findFragmentByTag)

    /**
     * Shows the top of the tab's stack, creating the tab's root screen when the stack is empty.
     * -1 clears the selected tab's stack, so the next switch to it starts again from its root.
     */
    fun switchTo(index: Int): Fragment? {
        if (index == -1) {
            stacks.getOrNull(currentIndex)?.let { clear(it, keepRoot = false) }
            return null
        }
        val stack = stacks.getOrNull(index) ?: return null
        val transaction = fragmentManager.beginTransaction()
        currentFragment()?.let { transaction.hide(it) }
        currentIndex = index
        var fragment = stack.lastOrNull()?.let(fragmentManager::findFragmentByTag)
        if (fragment == null) {
            stack.clear()
            fragment = fragmentProvider.getFragment(tabs.getOrNull(index) ?: index)
            if (fragment != null) transaction.add(containerId, fragment, newTag(index).also(stack::add))
        } else {
            transaction.show(fragment)
        }
        transaction.commitNow()
        return fragment
    }

    fun displayTab(index: Int) {
        listener?.onTabChanged(currentFragment(), index)
    }

    fun addFragment(fragment: Fragment?) {
        val stack = stacks.getOrNull(currentIndex) ?: return
        fragment ?: return
        val transaction = fragmentManager.beginTransaction()
        currentFragment()?.let { transaction.hide(it) }
        transaction.add(containerId, fragment, newTag(currentIndex).also(stack::add)).commitNow()
        listener?.onTabTransition(fragment, Transition.PUSH)
    }

    fun replaceFragment(fragment: Fragment) {
        val stack = stacks.getOrNull(currentIndex) ?: return
        val transaction = fragmentManager.beginTransaction()
        currentFragment()?.let { transaction.remove(it); stack.removeAt(stack.lastIndex) }
        transaction.add(containerId, fragment, newTag(currentIndex).also(stack::add)).commitNow()
        listener?.onTabTransition(fragment, Transition.REPLACE)
    }

    /** Goes back one screen on the selected tab. */
    fun dropUnused() {
        val stack = stacks.getOrNull(currentIndex) ?: return
        if (stack.size <= 1) return
        val transaction = fragmentManager.beginTransaction()
        currentFragment()?.let(transaction::remove)
        stack.removeAt(stack.lastIndex)
        currentFragment()?.let(transaction::show)
        transaction.commitNow()
        listener?.onTabTransition(currentFragment(), Transition.POP)
    }

    /** Like dropUnused, but fails when the selected tab has nothing to go back to. */
    fun exit() {
        check(!isStackEmpty) { "Tab $currentIndex has no screen to go back to" }
        dropUnused()
    }

    /** Back to the selected tab's root screen. */
    fun clearStack() {
        stacks.getOrNull(currentIndex)?.let { clear(it, keepRoot = true) }
        currentFragment()?.let { fragmentManager.beginTransaction().show(it).commitNow() }
    }

    fun saveState(outState: Bundle) {
        outState.putInt(INDEX_KEY, currentIndex)
        outState.putInt(COUNTER_KEY, counter)
        stacks.forEachIndexed { index, stack -> outState.putStringArrayList(STACK_KEY + index, ArrayList(stack)) }
    }

    /**
     * When the tab ids move (a tab appears or goes away), the selected tab follows its id; a tab
     * that went away leaves the search tab selected.
     */
    fun updateState(newState: TabsState, oldState: TabsState) {
        if (newState == oldState) return
        val next = when (currentIndex) {
            oldState.hotelsTabId -> if (newState.isHotelTabAvailable) newState.hotelsTabId else newState.searchTabId
            oldState.ordersTabId -> newState.ordersTabId
            oldState.chatTabId -> newState.chatTabId
            oldState.profileTabId -> newState.profileTabId
            else -> newState.searchTabId
        }
        stacks.forEach { clear(it, keepRoot = false) }
        currentIndex = -1
        switchTo(next)
        displayTab(next)
    }

    private fun clear(stack: MutableList<String>, keepRoot: Boolean) {
        val keep = if (keepRoot) 1 else 0
        if (stack.size <= keep) return
        val transaction = fragmentManager.beginTransaction()
        while (stack.size > keep) {
            fragmentManager.findFragmentByTag(stack.removeAt(stack.lastIndex))?.let(transaction::remove)
        }
        transaction.commitNow()
    }

    private fun newTag(index: Int) = "tab${index}_${counter++}"

    companion object {
        private const val INDEX_KEY = "TabRouter.index"
        private const val COUNTER_KEY = "TabRouter.counter"
        private const val STACK_KEY = "TabRouter.stack"

        fun builder(savedInstanceState: Bundle?, fragmentManager: FragmentManager, containerId: Int) =
            Builder(savedInstanceState, fragmentManager, containerId)
    }
}
