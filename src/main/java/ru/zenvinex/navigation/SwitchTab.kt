/*
 * Navigation command that holds a tab position. Equality, hashing and the text form all depend on
 * that position alone, so two commands with the same position compare equal.
 */
package ru.zenvinex.navigation

import ru.zenvinex.cicerone.commands.Command

class SwitchTab(
    val position: Int
) : Command {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchTab) return false
        return position == other.position
    }

    override fun hashCode(): Int {
        return position.hashCode()
    }

    override fun toString(): String {
        return "SwitchTab(position=$position)"
    }
}
