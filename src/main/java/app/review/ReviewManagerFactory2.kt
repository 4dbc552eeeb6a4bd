package app.review

import android.app.Activity
import io.reactivex.Completable

interface ReviewManagerFactory2 {
    /**
     * Produces a Completable for the given activity.
     */
    fun create3(
        activity: Activity,
    ): Completable
}
