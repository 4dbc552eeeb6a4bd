/*
 * Writes one log line through AppLog for each activity lifecycle callback it receives. Every
 * override passes a fixed event word to logActivityEvent. That method prefixes the word with the
 * activity's class tag and appends any details.
 */
package app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.AppLog

internal class ActivityLogger(
    private val applog: AppLog,
    private val isBuildInternal: Boolean,
) : Application.ActivityLifecycleCallbacks {

    /**
     * Anonymous and local classes have no canonical name, so their tag falls back to the name of
     * their package.
     */
    private fun getActivityTag(
        activity: Activity,
    ): String { return activity.javaClass.canonicalName ?: activity.javaClass.`package`!!.name }

    /**
     * Builds "tag.event details", for example "app.MainActivity.created withSavedState: true".
     * When details is null, orEmpty leaves the message ending in the space.
     */
    private fun logActivityEvent(
        activity: Activity,
        event: String,
        details: String? = null,
    ) { getActivityTag(activity = activity).plus('.').plus(event).plus(' ').plus(details.orEmpty()).toString().also { applog.log(it) } }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) { logActivityEvent(activity = activity, event = "created", details = "withSavedState: ".plus(savedInstanceState != null)) }

    override fun onActivityDestroyed(
        activity: Activity,
    ) = logActivityEvent(activity = activity, event = "destroyed")

    override fun onActivityPaused(
        activity: Activity,
    ) = logActivityEvent(activity = activity, event = "paused")

    override fun onActivityResumed(
        activity: Activity,
    ) { logActivityEvent(activity = activity, event = "resumed") }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) { logActivityEvent(activity = activity, event = "state_save") }

    override fun onActivityStarted(
        activity: Activity,
    ) { logActivityEvent(activity = activity, event = "started") }

    override fun onActivityStopped(
        activity: Activity,
    ) { logActivityEvent(activity = activity, event = "stopped") }
}
