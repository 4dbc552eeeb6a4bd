/*
 * Singleton source marker whose string form is CLOUD.
 */
package app.provider

data object CloudSource {
    override fun toString(): String {
        return "CLOUD"
    }
}
