/*
 * Builds a java.util.Timer and names its thread only when a name is given.
 */
package util.timer

import java.util.Timer

fun createTimer(
    name: String?,
    daemon: Boolean,
): Timer {
    return if (name == null) {
        Timer(daemon)
    } else {
        Timer(name, daemon)
    }
}
