/*
 * Runs one status check for a token and turns its outcome into a CheckingResult. start subscribes
 * to the subclass request, stores a successful response and hands it to handleResponse, or on
 * error picks state 6 or 7 by elapsed time. The token's first-seen time is kept in preferences by
 * isExpired and overwritten with -1 whenever the final state is not 7. Subclasses supply the
 * request, the store, the response mapping and the result wrapper.
 */
package ru.zenvinex.checking

import app.checking.CheckingFlowArgs
import app.core.PreferenceStore
import io.reactivex.Observable
import ru.zenvinex.analytics.common.MainFlowAnalyticProperties

abstract class BaseCheckingFlow<Response : Any?>(
        protected val token: String,
        protected val analyticsProperties: MainFlowAnalyticProperties?
) {
    abstract fun createRequest(): Observable<Response>
    abstract fun createResult(state: Int, response: Response?): CheckingResult
    abstract fun handleResponse(response: Response)
    abstract val preferences: PreferenceStore

    protected var response: Response? = null
    protected var state: Int = 0
    private var cancelAction: (() -> Unit)? = null

    fun start(): CheckingResult {
        cancelAction?.invoke()
        // createResult below reads state and response right after subscribe, so it sees the
        // callbacks' values only if the Observable emits synchronously.
        createRequest().subscribe(
                { successResponse ->
                    response = successResponse
                    handleResponse(successResponse)
                },
                {
                    // 6 once the check has timed out, 7 while it is still pending
                    state =
                            if (isExpired()) 6
                            else 7
                }
        )
        if (state != 7) {
            // The -1 marks the token's check as finished; PendingCheckingManager re-emits only
            // results whose token holds -1.
            preferences[token] = -1L
        }

        return createResult(state, response)
    }

    protected fun isExpired(): Boolean {
        val recordedDate = if (preferences.contains(token))
            preferences.getLong(token, -1L)
        else null

        if (recordedDate != null) {
            // Example: with a date recorded at t0, the check counts as expired only once the
            // current time passes t0 plus timeoutMillis.
            val timePassed = recordedDate + CheckingFlowArgs.timeoutMillis < System.currentTimeMillis()

            return timePassed
        }
        // The first call for a token starts the timeout window and never reports expiry.
        preferences[token] = System.currentTimeMillis()
        return false
    }
}
