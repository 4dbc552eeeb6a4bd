/*
 * Runs the inner chain and reruns it recursively, with the same ApiSession, for some
 * VKApiExecutionExceptions where e.o() holds. When e.o() holds but no rerun happens, manager.h()
 * runs before the exception is rethrown unchanged.
 */
package apiretry

import com.vk.api.sdk.exceptions.VKApiExecutionException

import com.vk.api.sdk.VKApiManager

internal class AuthCheckChain<T>(
        manager: VKApiManager,
        private val chain: RequestChain<T>,
        private val checkAuthCount: Int
) : RequestChain<T>(manager) {

    private fun executeWithAuthRetry(args: ApiSession, iteration: Int): T {
        try {
            return chain.execute(args)
        } catch (e: VKApiExecutionException) {
            if (e.o()) {
                // With checkAuthCount 2, iterations 0 and 1 may rerun, so the inner chain runs at
                // most three times. A count of zero or below disables reruns.
                if (checkAuthCount > 0 &&
                        iteration < checkAuthCount) {
                    val tokenUsed = e.a()
                    val currentToken = manager.g().g()
                    val currentTokenFromSecondary = manager.g().l()
                    val fallbackToSecondaryToken = (tokenUsed != currentToken)
                    val retryWithSecondaryToken = currentTokenFromSecondary != null && tokenUsed == currentTokenFromSecondary
                    // A rerun also needs a non-null tokenUsed that either differs from
                    // currentToken or equals a non-null currentTokenFromSecondary.
                    if (tokenUsed != null && (fallbackToSecondaryToken || retryWithSecondaryToken)) {
                        return executeWithAuthRetry(args, iteration + 1)
                    }
                }
                if (e.f() == 3610) {
                    manager.h()
                } else {
                    manager.h()
                }
            }
            throw e
        }
    }

    override fun execute(args: ApiSession): T {
        return executeWithAuthRetry(args, 0)
    }
}
