package logging

/** Reports errors the app caught and went on from. */
interface ErrorLogger {

    fun logException(throwable: Throwable)

    fun logError(throwable: Throwable) = logException(throwable)

    fun log(throwable: Throwable) = logException(throwable)

    operator fun invoke(throwable: Throwable) = logException(throwable)
}
