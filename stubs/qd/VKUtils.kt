// Package `qd` stands for the VK SDK's utilities (com.vk.api.sdk.utils): l_2 is VKUtils, d_2 its exponential
// backoff, b_2 the API methods' priority backoff. In this stand-in the
// VK app is never installed, so sign-in always goes through the app's own web view screen.
package qd

import android.content.Context
import android.net.Uri

object l_2 {
    fun h(context: Context, packageName: String): Boolean = false

    fun i(context: Context, action: String, uri: Uri?, packageName: String): Boolean = false
}

/** b() errors so far, f() whether to wait before the next try, a() how long, d() one more error: the wait grows by factor up to maxDelayMs. */
class d_2(private val minDelayMs: Long, private val maxDelayMs: Long, private val factor: Float) {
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

interface b_2 {
    fun isActive(): Boolean
    fun c(): Long
    fun b(method: String): Boolean
    fun a(delayMs: Long, method: String)
}
