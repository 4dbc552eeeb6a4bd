/*
 * Turns an uncaught exception into a crash screen: the handler prints the trace and starts
 * CrashStackTraceActivity with the thread name and stack text. If starting it throws, the injected
 * fallback handler receives that new throwable. Every path, including a throwing fallback, ends
 * with exitProcess(1).
 */
package ru.zenvinex.feature.crash_screen.impl

import crashapi.CrashScreenApi
import crashapi.CrashScreenDependencies
import kotlin.system.exitProcess

internal class CrashExceptionHandler(
    private val dependencies: CrashScreenDependencies,
) : CrashScreenApi {

    override fun uncaughtExceptionHandler(): Thread.UncaughtExceptionHandler = Thread.UncaughtExceptionHandler { thread, exception ->
        handleCrash(thread, exception)
    }

    private fun handleCrash(thread: Thread, exception: Throwable) {
        try {
            exception.printStackTrace()
            dependencies.context.startActivity(
                CrashStackTraceActivity.createIntent(dependencies.context, thread.name, exception.stackTraceToString())
            )
        } catch (t: Throwable) {
            try {
                t.printStackTrace()
                dependencies.fallbackHandler()(t)
            } catch (fallback: Throwable) {
                exitProcess(1)
            }
            exitProcess(1)
        }
        exitProcess(1)
    }
}
