/*
 * Converts between kopecks and rubles; division truncates, so 199 kopecks gives 1.
 */
package ru.zenvinex.core.main.utils

fun Long.kopecksToRubles(): Long = this / 100

fun Long.rublesToKopecks(): Long = this * 100
