/*
 * Gives a carriage's carrier a name; the four variants differ only by type, which callers match
 * on.
 */
package app.train

sealed class CarriageKind(open val name: String) {
    data class Doss(override val name: String) : CarriageKind(name)
    data class Grand(override val name: String) : CarriageKind(name)
    data class Fpk(override val name: String) : CarriageKind(name)
    data class Other(override val name: String) : CarriageKind(name)
}
