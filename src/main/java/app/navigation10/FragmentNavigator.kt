/*
 * Applies Cicerone commands to a parent fragment's child FragmentManager. applyCommands first runs
 * pending transactions, then dispatches each command in order. A Forward whose screen is a
 * BottomSheetCommand adds that dialog fragment under a named back-stack entry, and Back pops the
 * child back stack. Other commands and screens are ignored. A RuntimeException from one command is
 * printed and the remaining commands still run.
 */
package app.navigation10

import androidx.fragment.app.Fragment
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Navigator
import navigation.BottomSheetCommand

/**
 * Предназначен для навигации внутри родительского фрагмента.
 */
class FragmentNavigator(private val fragment: Fragment) : Navigator {

    override fun applyCommands(commands: Array<out Command>) {

        // Flushes queued transactions so the back stack is current before these commands change
        // it.
        childFragmentManager.executePendingTransactions()

        commands.forEach {
            try {
                dispatchCommand(it)
            } catch (e: RuntimeException) {
                e.printStackTrace()
            }
        }
    }
    private val childFragmentManager
        get() = fragment.childFragmentManager

    private fun dispatchCommand(command: Command) {
        if (command is Forward) {
            handleShowCommand(command)
        } else if (command is Back) {
            popBackStack()
        }
    }

    /**
     * Отображает диалог в стэке фрагментов
     */
    private fun showBottomSheetScreen(screen: BottomSheetCommand) {
        // The dialog is added with no container and no tag, and its back-stack entry lets a later
        // Back command remove it.
        childFragmentManager.beginTransaction()
                .add(screen.createDialog(childFragmentManager.fragmentFactory), null)
                .addToBackStack(bottomSheetStackName)
                .commit()
    }

    fun popBackStack() {
        childFragmentManager
                .popBackStack()
    }

    /**
     * Only BottomSheetCommand screens are handled; any other screen type falls through the when
     * and does nothing.
     */
    fun handleShowCommand(command: Forward) {
        when (val screen = command.screen) {
            is BottomSheetCommand -> showBottomSheetScreen(screen)
        }
    }

    companion object {
        private const val bottomSheetStackName = "bottomsheet_stack"
    }

}
