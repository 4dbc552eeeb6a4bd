package app.ext

fun Throwable.isProcessCanceled(): Boolean {
    var cls: Class<*>? = this.javaClass

    // Compares canonical names up the superclass chain as strings, which avoids a compile-time
    // dependency on that class.
    do {
        val className = cls!!.canonicalName
        if (className == "com.intellij.openapi.progress.ProcessCanceledException") {
            return true
        }

        cls = cls.superclass
    } while (cls != null)

    return false
}

/**
 * It never returns, so callers can write throw rethrowUnchecked(e).
 */
fun rethrowUnchecked(e: Throwable): RuntimeException = throw e
