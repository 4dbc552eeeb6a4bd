/*
 * Wraps one discount offered for a compartment; its type may be null.
 */
package ru.zenvinex.railway.data.network.model

class DiscountJson(val discountType: DiscountTypeJson?)
