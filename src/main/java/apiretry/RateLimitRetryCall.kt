/*
 * Guards a wrapped RequestChain with a RateLimitTracker keyed by method name. While the tracker
 * reports the method as limited, the call fails at once with RateLimitReachedException. Otherwise
 * the attempt is recorded and the chain runs, and an exception whose r() returns true is recorded
 * as a rate limit before it is rethrown.
 */
package apiretry

import com.vk.api.sdk.VKApiManager
import com.vk.api.sdk.exceptions.RateLimitReachedException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import ratelimit.RateLimitTracker

class RateLimitRetryCall<T>(
    manager: VKApiManager,
    private val method: String,
    private val backoff: RateLimitTracker,
    chainCall: RequestChain<T>
) : RequestChain<T>(manager) {

    private val chainCall: RequestChain<T> = chainCall

    override fun execute(args: ApiSession): T {
        if (backoff.isRateLimited(method)) {
            throw RateLimitReachedException(method, "Rate limit reached.")
        }
        // Recorded before the chain runs, so a call that then throws still counts as an attempt.
        backoff.recordAttempt(method)
        try {
            return chainCall.execute(args)
        } catch (exception: VKApiExecutionException) {
            if (exception.r()) {
                backoff.recordRateLimit(method)
                logDebug("Rate limit reached.", exception)
            }
            throw exception
        }
    }

    companion object {

        private const val DETAIL_MESSAGE = "Rate limit reached."
    }
}
