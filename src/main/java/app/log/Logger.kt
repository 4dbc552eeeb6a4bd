/*
 * A logging contract made of a lazily resolved minimum level and a log call whose message and
 * throwable are both optional.
 */
package app.log

import util.Lazy

interface Logger {
    fun levels(): Lazy<LogLevel>

    fun log(level: LogLevel, message: String? = null, throwable: Throwable? = null)


    enum class LogLevel(val level: Int) {
        VERBOSE(4), DEBUG(3), WARNING(2), ERROR(1), NONE(0)
    }
}
