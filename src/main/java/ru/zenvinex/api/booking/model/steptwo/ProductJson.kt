package ru.zenvinex.api.booking.model.steptwo

import java.io.Serializable

/**
 * Insurance product identified by its code, with amount and total defaulting to zero when not
 * given.
 */
class ProductJson(
    val code: String,
    @Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
    val amount: Double = 0.0,
    @Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
    val total: Double = 0.0
): Serializable
