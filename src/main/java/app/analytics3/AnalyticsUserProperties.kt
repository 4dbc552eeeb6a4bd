/*
 * Extension functions that record fixed-key user properties on AnalyticsService, one key per
 * function, each forwarding its argument to setUserProperty unchanged. The VIP key is shared
 * through a constant so that set and remove always address the same property.
 */
package app.analytics3

import app.analytics8.AnalyticsService

private const val USER_PROPERTY_VIP_IS_BOUGHT = "vip_is_bought"

/**
 * Passing null for the same key as setVipIsBought clears the property instead of storing false.
 */
fun AnalyticsService.removeVipIsBought() {
    setUserProperty(USER_PROPERTY_VIP_IS_BOUGHT, null)
}

fun AnalyticsService.setAuthorized(isAuthorized: Boolean) {
    setUserProperty("Authorized", isAuthorized)
}

fun AnalyticsService.setHasTls12Error(hasTls12Error: Boolean) {
    setUserProperty("has_tls1_2_error", hasTls12Error)
}

fun AnalyticsService.setSplitScreenEnabled(enabled: Boolean) {
    setUserProperty("is_split_screen_enabled", enabled)
}

fun AnalyticsService.setReferralCodeInvited(referralCodeInvited: Boolean) {
    setUserProperty("Referral_code_invited", referralCodeInvited)
}

fun AnalyticsService.setUserEmail(email: String?) {
    setUserProperty("email", email)
}

fun AnalyticsService.setVipIsBought(vipIsBought: Boolean) {
    setUserProperty(USER_PROPERTY_VIP_IS_BOUGHT, vipIsBought)
}
