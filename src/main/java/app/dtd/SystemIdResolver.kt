/*
 * Contract for resolving a system ID, with accessors for the public ID and base URI.
 */
package app.dtd

interface SystemIdResolver {
    fun resolveSystemId(
        systemID: String
    ): String

    fun getPublicId(): String

    fun getBaseUri(): String
}
