// Stands for the VK SDK's Logger (com.vk.api.sdk.utils.log; the SDK is not served): it writes a message at a
// level (its LogLevel); Android is the one that writes to android.util.Log.
package com.vk.api.sdk.utils.log

interface Logger {
    fun b(level: LogLevel, msg: String?, t: Throwable?)

    enum class LogLevel { DEBUG, WARNING }

    object Android : Logger {
        override fun b(level: LogLevel, msg: String?, t: Throwable?) {
            if (level == LogLevel.WARNING) android.util.Log.w("VK", msg, t) else android.util.Log.d("VK", msg, t)
        }
    }
}
