/*
 * Exposes an airline's name and code as read-only properties for implementers.
 */
package ru.zenvinex.core.main.model

interface AirlineInterface {
    val name: String
    val code: String
}
