/*
 * Returns the Success value, or null for Idle, Loading and Failure.
 */
package datetime

fun <T : Any> Result<T>.getValueOrNull(): T? {
    return if (this is Result.Success) {
        value
    } else {
        null
    }
}
