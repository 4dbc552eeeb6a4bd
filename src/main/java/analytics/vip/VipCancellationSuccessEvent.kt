package analytics.vip

import analytics.AccountSession

/**
 * Adds no fields; every field comes from BrasaLinEvent's init block.
 */
class VipCancellationSuccessEvent(param: AccountSession) : BrasaLinEvent(param) {
    override fun eventName(): String = "vip_subscription.cancellation.success"
}
