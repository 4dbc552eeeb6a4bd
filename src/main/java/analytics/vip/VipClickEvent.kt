package analytics.vip

import analytics.AccountSession

/**
 * Adds no fields; every field comes from BrasaLinEvent's init block.
 */
class VipClickEvent(param: AccountSession) : BrasaLinEvent(param) {
    override fun eventName(): String = "vip_subscription.click"
}
