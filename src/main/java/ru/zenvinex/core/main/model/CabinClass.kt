/*
 * Maps cabin classes to numeric ids and letter keys.
 */
package ru.zenvinex.core.main.model

enum class CabinClass(val id: Int, val key: String) {
    CLASS_NONE(-1, ""),
    CLASS_ECONOMY(0, "Y"),
    CLASS_BUSINESS(1, "C"),
    CLASS_FIRST(2, "F");

    companion object {
        /**
         * Unmatched or null codes fall back to economy; an empty string yields CLASS_NONE.
         */
        fun fromLetterCode(code: String?): CabinClass {
            values().map { cc ->
                if (cc.key == code) {
                    return cc
                }
            }
            return CLASS_ECONOMY
        }
    }
}
