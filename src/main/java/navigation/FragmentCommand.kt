/*
 * A Cicerone screen that BottomSheetNavigator commits into the bottom sheet overlay instead of the
 * main container. create pairs a Creator with a clear-container flag in a private implementation.
 * The navigator calls createFragment with its FragmentFactory and reads isClearContainer to choose
 * between replace and add.
 */
package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.Creator

interface FragmentCommand : Screen {
    fun createFragment(factory: FragmentFactory): Fragment

    /**
     * True means the new fragment replaces the overlay's current one; false means it is added on
     * top.
     */
    fun isClearContainer(): Boolean

    companion object FragmentCommandFactory {
        fun create(
            key: String? = null,
            clearContainer: Boolean = true,
            fragmentCreator: Creator<FragmentFactory, Fragment>
        ): FragmentCommand =
            FragmentCommandImpl(
                key, fragmentCreator,
                clearContainer
            )

        private class FragmentCommandImpl(
            key: String?,
            private val fragmentCreator: Creator<FragmentFactory, Fragment>,
            private val clearContainer: Boolean
        ) : FragmentCommand {
            // Without a key, the creator's class name is used, so every command from the same
            // lambda site reports the same key.
            override val screenKey: String = key ?: fragmentCreator.javaClass.name
            override fun createFragment(factory: FragmentFactory): Fragment =
                fragmentCreator.create(factory)

            override fun isClearContainer(): Boolean = clearContainer
        }
    }
}
