package app.booking11

import app.core.getGroup

/**
 * Simple static class for creating and working with multigroup regular expressions
 * @param pattern Groups of a regular expression
 */
class GroupedRegex(vararg pattern: Group) {

    private val groups = pattern.toList()
    private val regex: Regex

    init {
        if (pattern.distinct().size != pattern.size)
            throw IllegalArgumentException("Cannot use same object multiple times in params")

        regex = groups.joinToString(
                prefix = "^",
                postfix = "$",
                separator = "") {
            "(${it.value})"
        }.toRegex()
    }

    /**
     * Actually it can be any object we want.
     * It will be much better to have operation indexOfGroup<Any>(group: Any)
     * but type params cannot be a vararg one.
     */
    class Group(val value: String)

    /**
     * Wrapper to simplify working with a regular expression
     */
    inner class GroupedMatch(private val result: MatchResult) {

        /**
         * Finds value for a specified [group] in the given [result]
         */
        fun groupValue(group: Group): String? =
                indexOfGroup(group)?.let(result::getGroup)
    }

    /**
     * Finds index of a specified [group] in a regular expression 
     */
    fun indexOfGroup(group: Group): Int? =
            // add an offset of whole match result ([result.getGroup(0)])
            groups.indexOf(group).takeIf { it != -1 }?.inc()

    /**
     * Matches the entire string from the beginning to the end, that's why the only result is returned
     */
    fun match(input: String): GroupedMatch? = regex.find(input)?.let(::GroupedMatch)
}
