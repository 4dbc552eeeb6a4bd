package kotlin.support

class FrameTimeAdapter(private val block: (Long) -> Any?) : (Long) -> Any? {
    // Passes the frame time on in milliseconds.
    fun invokeWithMillis(frameTimeNanos: Long): Any? {
        // Integer division truncates, so 16999999 ns becomes 16 ms.
        return block(frameTimeNanos / 1000000L)
    }

    override fun invoke(frameTimeNanos: Long): Any? {
        return invokeWithMillis(frameTimeNanos)
    }
}
