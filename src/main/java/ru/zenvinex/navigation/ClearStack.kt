/*
 * Navigation command with no data, compared by identity by default.
 */
package ru.zenvinex.navigation

import ru.zenvinex.cicerone.commands.Command

class ClearStack : Command
