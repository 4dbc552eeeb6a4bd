// Stands for the VK SDK's utilities (com.vk.api.sdk.utils; the SDK is not served): VKUtils, its
// ExponentialBackoff, the API methods' ApiMethodPriorityBackoff. In this stand-in the
// VK app is never installed, so sign-in always goes through the app's own web view screen.
package com.vk.api.sdk.utils

import android.content.Context
import android.net.Uri

object VKUtils {
    fun h(context: Context, packageName: String): Boolean = false

    fun i(context: Context, action: String, uri: Uri?, packageName: String): Boolean = false
}

/** b() errors so far, f() whether to wait before the next try, a() how long, d() one more error: the wait grows by factor up to maxDelayMs. */
class ExponentialBackoff(private val minDelayMs: Long, private val maxDelayMs: Long, private val factor: Float) {
    private var delayMs = minDelayMs
    private var errors = 0

    fun b(): Int = errors
    fun f(): Boolean = errors > 0
    fun a(): Long = delayMs

    fun d() {
        if (errors > 0) delayMs = minOf((delayMs * factor).toLong(), maxDelayMs)
        errors++
    }
}

interface ApiMethodPriorityBackoff {
    fun isActive(): Boolean
    fun c(): Long
    fun b(method: String): Boolean
    fun a(delayMs: Long, method: String)
}
