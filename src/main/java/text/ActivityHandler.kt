/*
 * A contract for acting on an Activity with a string value.
 */
package text

import android.app.Activity

interface ActivityHandler {

    fun handle(activity: Activity, value: String)
}
