/*
 * A process-wide flag that enable() sets to true; no member here resets it.
 */
package debug

object DebugFlags {
    private val TAG: String? = DebugFlags::class.java.canonicalName

    private var enabled: Boolean = false

    @JvmStatic
    fun enable() {
        enabled = true
    }
}
