package analytics

import android.content.Context

/**
 * What the crash handler installed by CrashHandlerInstaller takes from the application.
 */
interface AnalyticsDependencies {
    val context: Context
    val onError: (Throwable) -> Unit
}
