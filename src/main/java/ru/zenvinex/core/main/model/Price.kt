/*
 * Models a money amount as a Long in a single currency, with arithmetic and ordering that refuse
 * to mix currencies. Plus, minus and compareTo call checkCurrency first, so a mismatch raises
 * IllegalStateException; times and map change only the amount and keep the currency.
 */
package ru.zenvinex.core.main.model

import isocodes.CurrencyCode

import java.io.Serializable

data class Price(
    val amount: Long,
    val currency: CurrencyCode,
) : Serializable, Comparable<Price> {

    val moreThanZero: Boolean get() = amount > 0

    operator fun plus(other: Price): Price {
        checkCurrency(other)
        return copy(amount = amount + other.amount)
    }

    operator fun minus(other: Price): Price {
        checkCurrency(other)
        return copy(amount = amount - other.amount)
    }

    operator fun times(k: Int): Price {
        return copy(amount = amount * k)
    }

    override operator fun compareTo(other: Price): Int {
        checkCurrency(other)
        return amount.compareTo(other.amount)
    }

    fun map(block: (Long) -> Long): Price {
        return copy(amount = block(amount))
    }

    fun isZero() = 0L == amount

    fun isNotZero() = !isZero()

    /**
     * Throws IllegalStateException naming both currencies when they differ.
     */
    private fun checkCurrency(price: Price) {
        check(currency == price.currency) {
            "Разные валюты: $currency vs ${price.currency}"
        }
    }

    companion object
}
