/*
 * simplify forwards to a private helper that asks SpecialTypesKt for a definitely-not-null or
 * not-null form.
 */
package types.checker

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt

private fun simplifyType(type: UnwrappedType): UnwrappedType =
    SpecialTypesKt.makeDefinitelyNotNullOrNotNull(type, false)

internal fun simplify(type: UnwrappedType): UnwrappedType = simplifyType(type)
