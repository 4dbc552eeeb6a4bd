/*
 * Base for request chains that carry a retry count, which must be non-negative at construction.
 */
package apiretry

import com.vk.api.sdk.VKApiManager

abstract class RetryableCall<T>(manager: VKApiManager, val retryLimit: Int) : RequestChain<T>(manager) {
    init {
        require(retryLimit >= 0) { "retryLimit must be >= 0" }
    }
}
