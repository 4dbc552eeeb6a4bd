/*
 * Base for external launchers: launch runs the primary route and falls back only when it returns
 * false, ignoring the fallback's result; subclasses start intents through startIfResolvable.
 */
package app.review

import android.content.Context
import android.content.Intent

abstract class BaseExternalLauncher : ExternalLauncher {

    override fun launch() {
        if (!tryPrimaryLaunch()) {
            tryFallbackLaunch()
        }
    }

    protected abstract fun tryPrimaryLaunch(): Boolean
    protected abstract fun tryFallbackLaunch(): Boolean

    protected fun Context.startIfResolvable(intent: Intent): Boolean {
        if (!canResolve(intent)) return false
        startActivity(intent)
        return true
    }

    private fun Context.canResolve(intent: Intent): Boolean {
        return intent.resolveActivity(packageManager) != null
    }
}
