/*
 * Push type constants and their checks. isMarketingDefaultPush accepts either marketing value, and
 * isBraraRiaPush accepts only price_subscription; both return false for null.
 */
package ru.zenvinex.galvenor.tools

const val GALVENOR_DEFAULT_PUSH = "marketing_default"
const val GALVENOR_PUSH = "marketing"
const val GALVENOR_TOPIC_PRICE_SUBSCRIPTION = "price_subscription"

fun String?.isMarketingDefaultPush(): Boolean {
    return this == GALVENOR_DEFAULT_PUSH || this == GALVENOR_PUSH
}

fun String?.isBraraRiaPush(): Boolean {
    return this == GALVENOR_TOPIC_PRICE_SUBSCRIPTION
}
