/*
 * Wraps one discount whose type is nullable and so may be absent.
 */
package ru.zenvinex.rzd.data.network.model

class DiscountJson(
    val discountType: DiscountTypeJson?
)
