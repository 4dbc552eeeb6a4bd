package di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics2.AppsFlyerTracker
import app.analytics8.AnalyticsService
import app.core.PrefKey
import app.core.PreferenceStore
import java.lang.ref.WeakReference

/**
 * Starts the attribution tracker once, when the application is created.
 */
class StartupInitializer(private val appsFlyerTracker: AppsFlyerTracker) {
    fun start() = appsFlyerTracker.init()
}

/**
 * Runs on every launch; only a launch whose stored flag says it is the first one is reported.
 */
class FirstLaunchComponent(private val store: PreferenceStore, private val analytics: AnalyticsService) {
    fun onFirstLaunch() {
        if (store.getBoolean(PrefKey.IS_FIRST_LAUNCH.key, false) == true) analytics.sendAppEvent("first_launch")
    }
}

/**
 * Keeps the activity now in front, for app-level code that has no activity of its own.
 */
class LifecycleComponent {
    val registry = Registry()

    class Registry : Application.ActivityLifecycleCallbacks {
        private var current: WeakReference<Activity>? = null

        val currentActivity: Activity? get() = current?.get()

        fun register(application: Application) = application.registerActivityLifecycleCallbacks(this)

        override fun onActivityResumed(activity: Activity) { current = WeakReference(activity) }

        override fun onActivityPaused(activity: Activity) { if (currentActivity === activity) current = null }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
        override fun onActivityStarted(activity: Activity) = Unit
        override fun onActivityStopped(activity: Activity) = Unit
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        override fun onActivityDestroyed(activity: Activity) = Unit
    }
}
