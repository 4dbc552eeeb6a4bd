/*
 * Holds one named boolean flag; data class gives value equality.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean
)
