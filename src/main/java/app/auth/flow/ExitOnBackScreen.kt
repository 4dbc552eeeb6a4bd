package app.auth.flow

import account.signup.AuthFragment
import com.github.terrakok.cicerone.androidx.AppNavigator

/**
 * Needs the fragment attached, since requireActivity throws when it is detached.
 */
class ExitOnBackScreen(
    private val fragment: AuthFragment,
    containerId: Int,
    private val onExit: () -> Unit,
) : AppNavigator(fragment.requireActivity(), containerId, fragment.childFragmentManager) {

    // Leaving the flow is handed over to the caller.
    override fun activityBack() {
        onExit.invoke()
    }

}
