/*
 * Thin singleton over the Lokalise SDK. init registers an error-forwarding callback, then starts
 * the SDK with a token and project id read from string resources; the other methods pass straight
 * through to the SDK. Update failures reach the caller's onError, except those of type OTHER.
 */
package locale.wrap

import android.app.Application
import android.content.Context
import com.lokalise.sdk.Lokalise
import com.lokalise.sdk.LokaliseCallback
import com.lokalise.sdk.LokaliseContextWrapper
import com.lokalise.sdk.LokaliseUpdateError
import text.DialogStrings

object LokaliseManager {

    fun init(application: Application, onError: (Throwable) -> Unit) {
        // The callback is added before init so that it is in place when the SDK starts.
        Lokalise.addCallback(LokaliseCallbackImpl(onError))

        val token = application.getString(DialogStrings.lokalise_sdk_token)
        val projectId = application.getString(DialogStrings.lokalise_project_id)
        Lokalise.init(application, token, projectId)
    }

    fun setPreRelease(value: Boolean) {
        Lokalise.setPreRelease(value)
    }

    fun updateTranslations() {
        Lokalise.updateTranslations()
    }

    fun wrap(context: Context): Context {
        return LokaliseContextWrapper.wrap(context)
    }

    private class LokaliseCallbackImpl(private val onError: (Throwable) -> Unit) : LokaliseCallback {

        override fun onUpdated(oldBundleId: Long, newBundleId: Long) {
            // message is built but not logged
            "LokaliseCallback oldBundleId $oldBundleId, newBundleId $newBundleId"
        }

        override fun onUpdateNotNeeded() {
        }

        override fun onUpdateFailed(error: LokaliseUpdateError) {
            // message is built but not logged
            "LokaliseCallback onUpdateFailed ${error.name}"

            // OTHER failures are dropped silently; every other error is passed on as a Throwable
            // whose message is the error's name.
            if (error == LokaliseUpdateError.OTHER) {
                return
            }

            onError(Throwable(error.name))
        }

        /**
         * Lack of storage arrives through its own callback, so it is forwarded here with a fixed
         * message.
         */
        override fun onUpdateFailedNotEnoughSpace() {
            onError(Throwable("onUpdateFailedNotEnoughSpace"))
        }
    }
}
