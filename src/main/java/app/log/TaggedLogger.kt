/*
 * A Logger whose level check compares enum ordinals against a lazily read threshold; a message
 * that passes the check only selects a branch for its level.
 */
package app.log

import util.Lazy

open class TaggedLogger(
    private var level: Lazy<Logger.LogLevel>,
    open val tag: String
) : Logger {

    /**
     * The check uses declaration order, not the level number. With a WARNING threshold (ordinal
     * 2), ERROR (ordinal 3) passes and DEBUG (ordinal 1) does not.
     */
    private fun isLoggable(level: Logger.LogLevel): Boolean {
        return levels().value.ordinal <= level.ordinal
    }

    override fun levels(): Lazy<Logger.LogLevel> = level

    override fun log(level: Logger.LogLevel, message: String?, throwable: Throwable?) {
        if (!isLoggable(level)) return
        // Only the tag is read for each level; nothing is written.
        when (level) {
            Logger.LogLevel.VERBOSE -> { tag }
            Logger.LogLevel.DEBUG -> { tag }
            Logger.LogLevel.WARNING -> { tag }
            Logger.LogLevel.ERROR -> { tag }
            else -> return
        }
    }
}
