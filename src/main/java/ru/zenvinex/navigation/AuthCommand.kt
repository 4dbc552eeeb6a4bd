/*
 * Navigation command that carries only an integer type value.
 */
package ru.zenvinex.navigation

import ru.zenvinex.cicerone.commands.Command

class AuthCommand(
    val type: Int
) : Command {

    companion object
}
