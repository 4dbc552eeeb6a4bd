/*
 * Command pairing a key with an optional payload; toString shows only the key.
 */
package ru.zenvinex.cicerone.commands

class Action constructor(val key: String, val data: Any?) : Command {
    override fun toString(): String = "Action(key=$key)"
}
