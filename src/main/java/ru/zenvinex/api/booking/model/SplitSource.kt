/*
 * Lets an implementing type report its isSmartSplit flag to callers.
 */
package ru.zenvinex.api.booking.model

interface SplitSource {
    val isSmartSplit: Boolean
}
