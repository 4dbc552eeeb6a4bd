/*
 * A Cicerone screen that produces a BottomSheetDialogFragment from the navigator's
 * FragmentFactory. create wraps the given Creator in a private implementation.
 * BottomSheetNavigator.forward calls createDialog and shows the result through the fragment
 * manager, tagged with screenKey.
 */
package navigation

import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.Creator
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

interface BottomSheetCommand : Screen {
    fun createDialog(factory: FragmentFactory): BottomSheetDialogFragment

    companion object BottomSheetCommandFactory {
        fun create(
            key: String? = null,
            clearContainer: Boolean = true,
            fragmentCreator: Creator<FragmentFactory, BottomSheetDialogFragment>
        ): BottomSheetCommand =
            BottomSheetCommandImpl(
                key, fragmentCreator,
                clearContainer
            )

        private class BottomSheetCommandImpl(
            key: String?,
            private val fragmentCreator: Creator<FragmentFactory, BottomSheetDialogFragment>,
            private val clearContainer: Boolean
        ) : BottomSheetCommand {
            // With no key, this falls back to the creator's class name, so commands built from the
            // same lambda site share one key.
            override val screenKey: String = key ?: fragmentCreator.javaClass.name

            override fun createDialog(factory: FragmentFactory): BottomSheetDialogFragment =
                fragmentCreator.create(factory)
        }
    }
}
