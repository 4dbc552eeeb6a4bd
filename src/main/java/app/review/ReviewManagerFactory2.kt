package app.review

import android.app.Activity
import we.b_2

interface ReviewManagerFactory2 {
    /**
     * Produces a b_2 for the given activity.
     */
    fun create3(
        activity: Activity,
    ): b_2
}
