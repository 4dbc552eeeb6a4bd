/*
 * Exception that carries the old and new prices, either of which may be null.
 */
package ru.zenvinex.mainflow.data.network

class IncreaseErrorData(
    val oldPrice: Long?,
    val newPrice: Long?
) : Exception()
