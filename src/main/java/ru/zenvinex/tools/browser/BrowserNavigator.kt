/*
 * Handles a link by starting BrowserActivity for it; a String is always accepted, so the intent is
 * built.
 */
package ru.zenvinex.tools.browser

import android.app.Activity
import text.ActivityHandler

class BrowserNavigator : ActivityHandler {

    override fun handle(activity: Activity, urlLink: String) {
        BrowserActivity
            .createIntent(activity, urlLink)
            ?.let { activity.startActivity(it) }
    }
}
