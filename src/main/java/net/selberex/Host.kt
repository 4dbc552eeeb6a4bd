/*
 * Immutable value holding a host entry as three strings: label, host URL and property.
 */
package net.selberex

data class Host(val label: String, val hostUrl: String, val property: String)
