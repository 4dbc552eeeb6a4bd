/*
 * Inactive backoff passes straight through to the inner chain. Otherwise execute loops while
 * priorityBackoff.b holds for the call's priority, calling a with a cached delay on each pass, and
 * then runs the inner chain.
 */
package apiretry

import com.vk.api.sdk.VKApiManager

import com.vk.api.sdk.VKMethodCall
import com.vk.api.sdk.utils.ApiMethodPriorityBackoff

/**
 * Holds the request while [priorityBackoff] blocks its priority,
 * then passes it to the inner chain.
 */
internal class PriorityBackoffChain<T>(
        manager: VKApiManager,
        private val chain: RequestChain<T>,
        private val call: VKMethodCall,
        private val priorityBackoff: ApiMethodPriorityBackoff
) : RequestChain<T>(manager) {

    /**
     * Computed on the first wait and reused for every later wait on this instance.
     */
    private val backoffDelay by lazy {
        priorityBackoff.c()
    }

    override fun execute(args: ApiSession): T {
        if (!priorityBackoff.isActive()) {
            return chain.execute(args)
        }
        val priority = call.c()
        while (priorityBackoff.b(priority)) {
            // Thread.interrupted clears the flag and ends the wait with an exception, so a blocked
            // caller can be cancelled.
            if (Thread.interrupted()) {
                throw InterruptedException("request interrupted")
            }
            priorityBackoff.a(backoffDelay, priority)
        }
        return chain.execute(args)
    }
}
