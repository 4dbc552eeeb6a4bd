/*
 * Maps each gender to a short and a long string, both null for UNKNOWN.
 */
package ru.zenvinex.core.main.model

enum class Gender(val key: String?, val value: String?) {
    UNKNOWN(null, null),
    MALE("m", "male"),
    FEMALE("f", "female")
}
