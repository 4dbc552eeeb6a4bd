package startup

import io.reactivex.disposables.Disposable

/**
 * Background work started once when the application is created; the returned subscription lives
 * as long as the application.
 */
fun interface StartupTask {
    operator fun invoke(): Disposable
}
