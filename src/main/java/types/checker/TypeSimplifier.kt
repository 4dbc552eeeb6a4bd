package types.checker

import ri.UnwrappedType
import ri.makeDefinitelyNotNullOrNotNull

private fun simplifyType(type: UnwrappedType): UnwrappedType =
    type.makeDefinitelyNotNullOrNotNull()

/**
 * Only changes nullability, making the type definitely not-null or not-null.
 */
internal fun simplify(type: UnwrappedType): UnwrappedType = simplifyType(type)
