package apiretry

import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import com.vk.api.sdk.exceptions.VKApiIllegalResponseException
import com.vk.api.sdk.exceptions.VKInternalServerErrorException

import com.vk.api.sdk.VKApiManager

import com.vk.api.sdk.utils.ExponentialBackoff

internal class RetryChain<T>(
        manager: VKApiManager,
        retryLimit: Int,
        private val chain: RequestChain<T>
) : RetryableCall<T>(manager, retryLimit) {

    private val backoff = ExponentialBackoff(1000L, 60000L, 1.5f)

    /**
     * Pseudo code:
     * while retry_limit < 0 or trial_count <= retry_limit:
     *      sleep (backoff policy sleep if needed)
     *      try send request
     *      return response if succeeded
     *      catch retriable error: let it be retried and update backoff policy
     *      catch fatal error: rethrow
     * throw last error
     */
    override fun execute(args: ApiSession): T {
        var lastException: Exception? = null
        // A negative retryLimit never ends the loop; only a success or a fatal error stops it.
        while (retryLimit < 0 || backoff.b() <= retryLimit) {
            if (backoff.f()) {
                Thread.sleep(backoff.a())
            }
            try {
                return chain.execute(args)
            } catch (ex: VKApiExecutionException) {
                lastException = ex
                // Execution errors are retried only when the exception allows it; otherwise they
                // are rethrown at once without backoff.
                if (ex.n()) {
                    logWarning("", lastException)
                    backoff.d()
                } else {
                    throw lastException
                }
            } catch (ex: VKApiIllegalResponseException) {
                // Illegal responses and server errors are always treated as retriable.
                lastException = ex
                logWarning("", lastException)
                backoff.d()
            } catch (ex: VKInternalServerErrorException) {
                lastException = ex
                logWarning("", lastException)
                backoff.d()
            }
        }

        // Fallback for a loop that ended without catching anything, such as a limit already
        // reached before the first attempt.
        throw lastException ?: VKApiException("api-call failed due to retry limits, but no exception has tracked")
    }
}
