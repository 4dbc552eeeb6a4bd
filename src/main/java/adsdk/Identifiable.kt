/*
 * Requires each implementer to expose a read-only string id.
 */
package adsdk

interface Identifiable {
    val id: String
}
