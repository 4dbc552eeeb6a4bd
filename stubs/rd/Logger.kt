// Stands for the VK SDK's Logger (com.vk.api.sdk.utils.log; the SDK is not served): b_2 writes a message at a
// level (b_3, its LogLevel); Android is the one that writes to android.util.Log.
package rd

interface b_2 {
    fun b(level: b_3, msg: String?, t: Throwable?)

    enum class b_3 { DEBUG, WARNING }

    object Android : b_2 {
        override fun b(level: b_3, msg: String?, t: Throwable?) {
            if (level == b_3.WARNING) android.util.Log.w("VK", msg, t) else android.util.Log.d("VK", msg, t)
        }
    }
}
