/*
 * Resolves the hosting Activity for dialogs, views and contexts, all through findActivity, and
 * picks the visible BaseFragment of a FragmentActivity.
 */
package app.ext2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ui2.BaseFragment
import ru.zenvinex.core.main.utils.cast

fun Dialog.getActivityOfDialog(): Activity? {
    return context.findActivity()
}

// Unwraps theme wrappers until an Activity is reached.
fun Context.findActivity(): Activity? {
    var currentContext = this
    while (currentContext !is Activity) {
        // Any other context type, such as the Application context, ends the walk with null rather
        // than looping.
        when (currentContext) {
            is ContextThemeWrapper -> currentContext = currentContext.baseContext
            is androidx.appcompat.view.ContextThemeWrapper -> currentContext = currentContext.baseContext
            else -> return null
        }
    }
    return currentContext
}

fun View.getActivityOfView(): Activity? {
    return context.findActivity()
}

fun FragmentActivity.findVisibleFragment(): BaseFragment? {
    // Only top-level fragments are checked, and the result is null when none is a visible
    // BaseFragment.
    return supportFragmentManager.fragments.firstOrNull { it is BaseFragment && it.isVisible }?.cast<BaseFragment>()
}
