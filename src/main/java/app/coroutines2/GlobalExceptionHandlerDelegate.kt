/*
 * Separate instance that forwards CoroutineExceptionHandler calls to GlobalExceptionHandler,
 * compares equal to it and shares its hash code.
 */
package app.coroutines2

import kotlinx.coroutines.CoroutineExceptionHandler

class GlobalExceptionHandlerDelegate : CoroutineExceptionHandler by GlobalExceptionHandler {

    override fun equals(other: Any?): Boolean {
        return other is GlobalExceptionHandlerDelegate || other is GlobalExceptionHandler
    }

    override fun hashCode(): Int {
        return GlobalExceptionHandler.hashCode()
    }

}
