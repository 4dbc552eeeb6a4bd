/*
 * Declares an ad platform contract whose default bodies do no work: add ignores its arguments,
 * isInitialized and initialize both report false, and execute runs the action at once.
 */
package adsdk

import android.app.Application
import androidx.lifecycle.LifecycleOwner as w_2
import builders.Builder
import config.Appearance
import config.Behavior
import config.LeadingPlacement

interface AdPlatform {
    fun add(
        modules: Array<Builder<*>>,
        placement: LeadingPlacement = LeadingPlacement.Bottom,
        lifecycleOwner: w_2? = null,
    ) {}

    fun isInitialized(): Boolean { return false }

    fun initialize(
        application: Application,
        appearance: Appearance = Appearance(),
        behavior: Behavior = Behavior(),
    ): Boolean { return false }

    /**
     * The action runs synchronously on the caller's thread and its result is discarded.
     */
    fun execute(action: () -> Any) {
        action()
    }
}
