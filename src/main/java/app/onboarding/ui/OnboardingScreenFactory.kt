/*
 * Public entry for building the onboarding dialog, whose class is internal; TAG is a fixed tag
 * string callers can pass when showing it.
 */
package app.onboarding.ui

import androidx.fragment.app.DialogFragment
import notification2.NotificationType

object OnboardingScreenFactory {

    const val TAG: String = "OnboardingScreenFactory.OnboardingDialogFragment"

    fun create(initialScreen: NotificationType): DialogFragment =
        OnboardingDialogFragment.newInstance(initialScreen)
}
