/*
 * Implementations can be called like a function with no arguments, returning an Int.
 */
package ru.zenvinex.core.main.utils

interface IntegerSupplier : () -> Int
