/*
 * Joins strings with commas and splits on every comma, e.g. ["a","b"] and "a,b".
 */
package util.converter

class StringListConverter {

    fun join(values: List<String>): String =
        values.joinToString(separator = ",")

    fun split(value: String): List<String> =
        value.split(",")

}
