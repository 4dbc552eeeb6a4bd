/*
 * Runs a wrapped RequestChain up to retryLimit + 1 times. Each attempt waits on the Throttler and
 * is tracked by a BackoffPolicy built fresh for each execute call. An exception whose w() returns
 * false propagates at once. Any other exception is logged and counted as a policy failure before
 * the next try.
 */
package apiretry

import com.vk.api.sdk.VKApiManager
import app.throttle.Throttler
import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import ratelimit.BackoffPolicy

class TooManyRequestsRetryCall<T>(
    manager: VKApiManager,
    retryLimit: Int,
    private val backoff: Throttler,
    chain: RequestChain<T>,
) : RetryableCall<T>(manager, retryLimit) {
    private val chain: RequestChain<T> = chain

    override fun execute(args: ApiSession): T {
        // Each call gets its own policy, built with the same settings as DEFAULT_BACKOFF.
        val delayPolicy = BackoffPolicy(1000L, 8000L, 1.2f)
        // one initial attempt plus up to retryLimit retries
        for (attempt in 0..retryLimit) {
            delayPolicy.startAttempt()

            // Called before every attempt, the first included, with fixed arguments.
            backoff.throttle(3, 1000L)
            try {
                val value = chain.execute(args)
                delayPolicy.onSuccess()
                return value
            } catch (ex: VKApiExecutionException) {
                if (!ex.w()) {
                    // is not "Too many requests" exception
                    throw ex
                }
                logDebug(TOO_MANY_REQUESTS_V, ex)
                delayPolicy.onFailure()
            }
        }

        // Reached only after every attempt failed; for example, retryLimit 2 gives attempts 0, 1
        // and 2, so three failures.
        throw VKApiException("Can't handle too many requests due to retry limit! (retryLimit=$retryLimit)")
    }

    companion object {
        private val DEFAULT_BACKOFF = BackoffPolicy(1000L, 8000L, 1.2f)
        private val TOO_MANY_REQUESTS_V = "Too many requests"
    }
}
