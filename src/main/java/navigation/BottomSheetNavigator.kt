/*
 * Extends Cicerone's AppNavigator so that main screens and sheet screens sit on two named
 * FragmentManager back stacks, swapped in with saveBackStack and restoreBackStack around each
 * operation. FragmentCommand screens go into an overlay container managed by OverlayController,
 * and tagStack records their back-stack entries. The back-press callback and the overlay's dismiss
 * listener are armed when the overlay first appears, and they pop or clear those entries. back()
 * uses up sheet entries before falling through to the base behaviour, and dialog commands are
 * shown without touching either stack.
 */
package navigation

import android.os.Handler
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.res.OverlayController
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.androidx.AppNavigator
import com.github.terrakok.cicerone.androidx.FragmentScreen
import kotlin.LazyThreadSafetyMode

class BottomSheetNavigator(
    activity: FragmentActivity,
    containerId: Int
) : AppNavigator(activity, containerId) {

    /**
     * NONE skips locking, so first access must not race across threads.
     */
    private val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(activity.mainLooper)
    }

    private val bottomSheetController: OverlayController by lazy(LazyThreadSafetyMode.NONE) {
        // backPressedCallback is declared below but assigned during construction, before this lazy
        // block can run. Back handling is therefore registered the first time the controller is
        // used, and it is bound to the activity's lifecycle.
        activity.onBackPressedDispatcher.addCallback(activity, backPressedCallback)
        OverlayController(activity)
    }

    /**
     * Screen keys of sheet entries pushed onto the bottomsheet back stack, newest last.
     * clearSheetStack relies on its size matching the number of those entries.
     */
    private val tagStack = ArrayDeque<String>()

    /**
     * Starts disabled and is enabled in checkSheetState when the overlay appears, so back presses
     * reach other handlers while no sheet is open.
     */
    private val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // If the overlay is already hidden, the callback turns itself off; this press is
            // consumed, and later ones pass on to other handlers.
            if (!bottomSheetController.isVisible()) {
                isEnabled = false
                return
            }
            // Pops one sheet entry, then hides the overlay if none remain. Example: with two keys,
            // the first press leaves one and the sheet stays, and the second empties the stack and
            // hides it.
            if (!tagStack.isEmpty()) {
                back()
            }
            if (tagStack.isEmpty()) {
                isEnabled = false
                bottomSheetController.hide()
            }
        }
    }

    /**
     * Callers wrap this in runWithTmpStack("bottomsheet_stack"), so the transaction lands on the
     * sheet stack. When addToBackStack is set, the key is also pushed onto tagStack, keeping the
     * two in step.
     */
    private fun commitFragment(command: FragmentCommand, addToBackStack: Boolean) {
        // Touching the controller here creates it on first use; if there is no container, error
        // throws IllegalStateException.
        val id = bottomSheetController.getOverlayContainer()?.id
            ?: error("Нет контейнера ботомщита")
        val fragment = command.createFragment(fragmentFactory)
        val transaction = fragmentManager.beginTransaction().setReorderingAllowed(true)
        val current = fragmentManager.findFragmentById(id)
        onReplaceFragment(command, transaction, current, fragment)
        // The clear-container flag picks replace, which drops whatever is in the overlay, or add,
        // which stacks the new fragment on top.
        if (command.isClearContainer()) {
            transaction.replace(id, fragment, command.screenKey)
        } else {
            transaction.add(id, fragment, command.screenKey)
        }
        if (addToBackStack) {
            transaction.addToBackStack(command.screenKey)
            tagStack.addLast(command.screenKey)
        }
        transaction.commit()
        // Posted so the visibility check runs after this call returns and after the queued commit.
        mainHandler.post { checkSheetState() }
    }

    /**
     * Shows and focuses the overlay only when it is hidden, and sets the dismiss listener at that
     * point, so dismissing the sheet clears its entries.
     */
    private fun checkSheetState() {
        if (!bottomSheetController.isVisible()) {
            bottomSheetController.setOnDismissListener {
                clearSheetStack()
            }
            bottomSheetController.showAndFocus()
            backPressedCallback.isEnabled = true
        }
    }

    /**
     * Back handling is disabled first; then one entry is popped per recorded key on the
     * bottomsheet stack.
     */
    private fun clearSheetStack() {
        backPressedCallback.isEnabled = false
        if (tagStack.isEmpty()) return
        runWithTmpStack("bottomsheet_stack") {
            repeat(tagStack.size) { fragmentManager.popBackStackImmediate() }
            tagStack.clear()
        }
    }

    // Runs the block on the named back stack, then saves it and restores both stacks.
    private fun runWithTmpStack(name: String, block: () -> Unit) {
        // Whatever stack is active is parked under tmp_stack so the named one can be restored on
        // its own.
        fragmentManager.saveBackStack("tmp_stack")
        fragmentManager.restoreBackStack(name)
        block()
        fragmentManager.saveBackStack(name)
        fragmentManager.restoreBackStack("fragment_stack")
        fragmentManager.restoreBackStack("bottomsheet_stack")
        fragmentManager.clearBackStack("tmp_stack")
    }

    private fun onReplaceFragment(
        command: FragmentCommand,
        transaction: FragmentTransaction,
        current: Fragment?,
        next: Fragment
    ) {
    }

    /**
     * Sheet entries take priority: the newest one is popped on the bottomsheet stack, and the
     * overlay hides once none remain. Only with an empty tagStack does Cicerone's normal back run.
     */
    override fun back() {
        if (!tagStack.isEmpty()) {
            runWithTmpStack("bottomsheet_stack") {
                fragmentManager.popBackStackImmediate()
                tagStack.removeLast()
            }
            if (tagStack.isEmpty()) {
                backPressedCallback.isEnabled = false
                bottomSheetController.hide()
            }
        } else {
            super.back()
        }
    }

    override fun applyCommand(command: Command) {
        super.applyCommand(command)
    }

    /**
     * Routes by screen type: FragmentScreen goes to the main stack, FragmentCommand goes into the
     * overlay with a back-stack entry, dialog commands are shown directly, and anything else falls
     * through to the base navigator.
     */
    override fun forward(command: Forward) {
        when (val screen = command.screen) {
            is FragmentScreen ->
                runWithTmpStack("fragment_stack") { super.forward(command) }
            is BottomSheetCommand ->
                screen.createDialog(fragmentFactory)
                    .show(fragmentManager, screen.screenKey)
            is FragmentCommand ->
                runWithTmpStack("bottomsheet_stack") { commitFragment(screen, true) }
            is ActivityDialogCommand ->
                screen.createDialog(activity).show()
            else ->
                super.forward(command)
        }
    }

    override fun replace(command: Replace) {
        when (val screen = command.screen) {
            is FragmentScreen ->
                runWithTmpStack("fragment_stack") {
                    super.replace(command)
                }
            is FragmentCommand ->
                runWithTmpStack("bottomsheet_stack") {
                    // With sheet entries present, the newest is popped and the new screen is
                    // pushed, so the count stays the same. With none, the fragment is committed
                    // without a back-stack entry and tagStack stays empty.
                    if (!tagStack.isEmpty()) {
                        fragmentManager.popBackStackImmediate()
                        tagStack.removeLast()
                        commitFragment(screen, true)
                    } else {
                        commitFragment(screen, false)
                    }
                }
            else ->
                super.replace(command)
        }
    }
}
