package extensions

import kotlin.support.u_2
import kotlin.support.z1_2

/**
 * Composition local holding the set of [Extension]s. Defaults to null.
 */

object ExtensionLocals {
    /**
     * A null default lets readers tell a missing set apart from an empty set.
     */
    val extensionsLocal: z1_2<Set<Extension>?> = u_2.e { null }
}
