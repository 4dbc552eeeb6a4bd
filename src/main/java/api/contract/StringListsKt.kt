/*
 * Removes newlines and spaces, then splits on commas, so "A, B" gives A and B.
 */
package api.contract

fun String.splitToList(): List<String> =
    replace("\n", "").replace(" ", "").split(',')
