/*
 * Extension helpers for summing and scaling Price values; every sum folds with Price.plus, so
 * mixed currencies throw, and sumOrZero on an Iterable delegates to the Sequence version.
 */
@file:JvmName("PriceKt")

package ru.zenvinex.core.main.model

import isocodes.CurrencyCode

const val CURRENCY_RU = "RUB"

fun Iterable<Price>.sumOrZero(currency: CurrencyCode): Price = asSequence().sumOrZero(currency)

fun Iterable<Price>.sum(): Price = checkNotNull(sumOrNull()) { "Cannot sum empty price iterable" }

/**
 * Empty input gives null; a single element is returned unchanged.
 */
fun Iterable<Price>.sumOrNull(): Price? = reduceOrNull { acc, price -> acc + price }

fun Price?.times(k: Int): Price? = this?.times(k)

fun Price.Companion.zero(currency: CurrencyCode): Price = Price(0, currency)

fun Sequence<Price>.sum(): Price = checkNotNull(sumOrNull()) { "Cannot sum empty price sequence" }

fun Sequence<Price>.sumOrZero(currency: CurrencyCode): Price = sumOrNull() ?: Price.zero(currency)

fun Sequence<Price>.sumOrNull(): Price? = reduceOrNull { acc, price -> acc + price }
