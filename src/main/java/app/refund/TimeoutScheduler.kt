/*
 * Delays a callback by the configured auto-refund calculation timeout and delivers it on the
 * Android main thread; each instance tracks only its latest timer. Each schedule call also hands
 * the new timer to the given Subscriptions through its add extension.
 */
package app.refund

import api.contract.AppConfiguration
import app.core.Subscriptions
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class TimeoutScheduler(
    private val configRepo: AppConfiguration,
) {

    private var timeoutJob: Disposable? = null

    fun scheduleTimeout(
        holder: Subscriptions,
        onTimeout: () -> Unit,
    ) {
        // Drops the previous timer, so rescheduling restarts the countdown instead of leaving two
        // timers pending.
        timeoutJob?.dispose()
        timeoutJob = Completable
            .timer(
                configRepo.autoRefundCalculationExpireTimeout ?: DEFAULT_TIMEOUT_MILLIS,
                TimeUnit.MILLISECONDS,
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onTimeout)
            ?.apply { with(holder) { add() } }
    }

    fun cancelTimeout() = timeoutJob?.dispose()

    companion object {
        // Used when the app config does not provide a refund timeout
        private const val DEFAULT_TIMEOUT_MILLIS = 15 * 60 * 1000L
    }
}
