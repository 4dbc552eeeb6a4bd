/*
 * Contract that supplies a list of Host entries; the content and order are up to each implementer.
 */
package net.selberex

interface HostReplacements {
    fun getHostReplacements(): List<Host>
}
